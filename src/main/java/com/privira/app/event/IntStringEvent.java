/*
 * Non-sticky event pairing an int code with a message string; post builds it and sends it in one
 * step.
 */
package com.privira.app.event;

public class IntStringEvent {

    public int code;

    public String message;

    private IntStringEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static void post(int code, String message) {
        EventPoster.post(new IntStringEvent(code, message));
    }
}
