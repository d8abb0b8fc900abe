/*
 * Applies a successful clear-badge request locally. For each type string sent to the server, it
 * zeroes the matching counter on the manager's cached badge, then posts the badge again.
 */
package com.privira.app.manager;

import com.privira.app.entity.NotificationBadgeEntity;
import com.privira.app.errors.ActionSubscriber;

import java.util.Arrays;
import java.util.List;

final class BadgeClearCallback extends ActionSubscriber {

    final NotificationBadgeManager manager;
    final String[] types;

    BadgeClearCallback(NotificationBadgeManager notificationBadgeManager, String[] types) {
        this.manager = notificationBadgeManager;
        this.types = types;
    }

    @Override
    public final void onNext(Object request) {
        super.onNext((Void) request);
        if (manager.badge != null) {
            // Only these four strings are recognized, and others are ignored locally; for example,
            // types {"praise"} zeroes only the praise count.
            List<String> strs = Arrays.asList(types);
            if (strs.contains("followship")) {
                manager.badge.setTotalNewFollower(0);
            }
            if (strs.contains("all-reply")) {
                manager.badge.setTotalNewAllReply(0);
            }
            if (strs.contains("praise")) {
                manager.badge.setTotalNewPraise(0);
            }
            if (strs.contains("mention")) {
                manager.badge.setTotalNewMention(0);
            }
        } else {
            // When no badge was fetched yet, an empty entity is stored instead of zeroing fields.
            manager.badge = new NotificationBadgeEntity();
        }
        this.manager.syncBadge();
    }

}
