/*
 * Receives IntStringEvent on the main thread, whatever thread posted it; the handler body is
 * empty.
 */
package com.privira.app.event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntStringSubscriber extends BaseEventSubscriber<IntStringEvent> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntStringEvent event) {

    }
}
