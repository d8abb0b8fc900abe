/*
 * Badge event subscriber that forwards each NotificationBadgeEvent to
 * NotificationFragment.updateBadges, together with the fragment it was created for.
 */
package com.privira.app.fragment;

import com.privira.app.event.NotificationBadgeEvent;
import com.privira.app.event.NotificationBadgeSubscriber;

final class NotificationEventListener extends NotificationBadgeSubscriber {
    final NotificationFragment fragment;

    NotificationEventListener(NotificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(NotificationBadgeEvent e) {
        NotificationFragment.updateBadges(fragment, e);
    }
}
