/*
 * Diet status event posted in one of two forms. postEmpty sends a null status with code 0;
 * postWithStatus sends a new DietStatus set to 0, with code read back from it.
 */
package com.privira.app.event;

import com.privira.app.diet.entity.DietStatus;

public class DietStatusEvent {

    public DietStatus status;

    private int code;

    public static void postEmpty() {
        EventPoster.post(new DietStatusEvent());
    }

    public static void postWithStatus() {
        DietStatus status = new DietStatus();
        status.setStatus(0);
        DietStatusEvent event = new DietStatusEvent();
        event.code = status.getStatus();
        event.status = status;
        EventPoster.post(event);
    }
}
