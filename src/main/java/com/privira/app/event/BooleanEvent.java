/*
 * Non-sticky event carrying one flag; post is the only way to create one.
 */
package com.privira.app.event;

public class BooleanEvent {

    public boolean enabled;

    private BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public static void post(boolean enabled) {
        EventPoster.post(new BooleanEvent(enabled));
    }
}
