/*
 * Sticky flag event: only the latest value is kept, and it is delivered to StickyBooleanSubscriber
 * when that subscriber registers.
 */
package com.privira.app.event;

public class StickyBooleanEvent {

    public boolean enabled;

    private StickyBooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public static void postSticky(boolean enabled) {
        EventPoster.postSticky(new StickyBooleanEvent(enabled));
    }
}
