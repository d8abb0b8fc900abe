/*
 * Sticky main-thread handler for NotificationBadgeEvent, so registering it replays the latest
 * posted badge; the body is empty.
 */
package com.privira.app.event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationBadgeSubscriber extends BaseEventSubscriber<NotificationBadgeEvent> {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NotificationBadgeEvent event) {

    }
}
