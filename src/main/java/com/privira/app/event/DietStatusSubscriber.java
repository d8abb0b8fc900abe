/*
 * Receives DietStatusEvent on the posting thread; the handler body is empty.
 */
package com.privira.app.event;

import org.greenrobot.eventbus.Subscribe;

public class DietStatusSubscriber extends BaseEventSubscriber<DietStatusEvent> {

    @Subscribe
    public void onEvent(DietStatusEvent event) {

    }
}
