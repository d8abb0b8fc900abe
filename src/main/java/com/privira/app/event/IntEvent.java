/*
 * Non-sticky event carrying a single int, created only through post.
 */
package com.privira.app.event;

public class IntEvent {

    public int value;

    private IntEvent(int value) {
        this.value = value;
    }

    public static void post(int value) {
        EventPoster.post(new IntEvent(value));
    }
}
