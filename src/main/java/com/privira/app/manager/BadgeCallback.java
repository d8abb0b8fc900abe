/*
 * Receives the badge response requested by NotificationBadgeManager.refreshBadge. It stores the
 * result on the manager, clears the requesting flag so the next refresh can run, and posts the
 * badge again.
 */
package com.privira.app.manager;

import com.privira.app.entity.NotificationBadgeEntity;
import com.privira.app.errors.ActionSubscriber;

final class BadgeCallback extends ActionSubscriber {

    final NotificationBadgeManager manager;

    BadgeCallback(NotificationBadgeManager notificationBadgeManager) {
        this.manager = notificationBadgeManager;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Without this reset, every later refreshBadge call would return early.
        manager.requesting = false;
    }

    @Override
    public final void onNext(Object response) {
        super.onNext((NotificationBadgeEntity) response);
        if (response == null) {
            // A null response becomes an empty entity, so this path never stores a null badge.
            manager.badge = new NotificationBadgeEntity();
        } else {
            manager.badge = (NotificationBadgeEntity) response;
        }
        manager.requesting = false;
        manager.syncBadge();
    }
}
