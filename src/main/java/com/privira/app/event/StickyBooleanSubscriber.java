/*
 * Sticky main-thread handler for StickyBooleanEvent, so on registration it receives the last
 * posted value; the body is empty.
 */
package com.privira.app.event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickyBooleanSubscriber extends BaseEventSubscriber<StickyBooleanEvent> {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(StickyBooleanEvent event) {

    }
}
