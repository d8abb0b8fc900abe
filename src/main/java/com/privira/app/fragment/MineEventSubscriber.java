/*
 * Forwards the badge of each notification badge event to the mine fragment's bindBadge and keeps
 * no state of its own.
 */
package com.privira.app.fragment;

import com.privira.app.event.NotificationBadgeEvent;
import com.privira.app.event.NotificationBadgeSubscriber;

/**
 * Shows the notification badge state on the mine tab.
 */
final class MineEventSubscriber extends NotificationBadgeSubscriber {

    final MineFragment fragment;

    MineEventSubscriber(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(NotificationBadgeEvent event) {
        fragment.bindBadge(event.badge);
    }
}
