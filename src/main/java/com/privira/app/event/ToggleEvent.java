/*
 * Non-sticky flag event. As its own class, separate from BooleanEvent, its subscribers are
 * notified independently.
 */
package com.privira.app.event;

public class ToggleEvent {

    public boolean enabled;

    private ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public static void post(boolean enabled) {
        EventPoster.post(new ToggleEvent(enabled));
    }
}
