/*
 * Sticky badge event with a count. EventBus keeps the most recent one, so a
 * NotificationBadgeSubscriber that registers later still receives it on registration.
 */
package com.privira.app.event;

import android.support.annotation.NonNull;

import com.privira.app.entity.NotificationBadgeEntity;

public class NotificationBadgeEvent {
    @NonNull
    public NotificationBadgeEntity badge;

    public int count;

    private NotificationBadgeEvent(@NonNull NotificationBadgeEntity badge, int count) {
        this.badge = badge;
        this.count = count;
    }

    public static void postSticky(NotificationBadgeEntity badge, int count) {
        EventPoster.postSticky(new NotificationBadgeEvent(badge, count));
    }
}
