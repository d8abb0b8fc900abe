/*
 * Event with no public fields; receiving it is the whole message.
 */
package com.privira.app.event;

public class SignalEvent {

    private int version = 1;

    private SignalEvent() {
    }

    public static void post() {
        EventPoster.post(new SignalEvent());
    }
}
