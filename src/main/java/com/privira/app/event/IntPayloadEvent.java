/*
 * Non-sticky event carrying one int. Being a separate class from IntEvent, it reaches only its own
 * subscribers.
 */
package com.privira.app.event;

public class IntPayloadEvent {

    public int value;

    private IntPayloadEvent(int value) {
        this.value = value;
    }

    public static void post(int value) {
        EventPoster.post(new IntPayloadEvent(value));
    }

}
