/*
 * Receives BooleanEvent on the main thread; the handler body here is empty.
 */
package com.privira.app.event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BooleanSubscriber extends BaseEventSubscriber<BooleanEvent> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanEvent event) {

    }
}
