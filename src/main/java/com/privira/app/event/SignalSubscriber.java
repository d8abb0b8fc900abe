/*
 * Receives SignalEvent on the posting thread; the handler is empty.
 */
package com.privira.app.event;

import org.greenrobot.eventbus.Subscribe;

public class SignalSubscriber extends BaseEventSubscriber<SignalEvent> {

    @Subscribe
    public void onEvent(SignalEvent event) {

    }
}
