/*
 * Forwards each notification-badge event to ContactFragment.updateContactArrow, so the contact
 * row's arrow shows the event's count as a badge or as a plain arrow.
 */
package com.privira.app.activity;

import com.privira.app.event.NotificationBadgeEvent;
import com.privira.app.event.NotificationBadgeSubscriber;

final class ContactEventListener extends NotificationBadgeSubscriber {
    final ContactFragment fragment;

    ContactEventListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    public final void onEvent(NotificationBadgeEvent event) {
        ContactFragment.updateContactArrow(this.fragment, event);
    }
}
