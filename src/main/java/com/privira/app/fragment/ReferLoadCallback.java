/*
 * Receives one page of mention notifications and passes it to the fragment's updateNotifications.
 * The reload flag fixed at construction decides whether the page replaces the list or is appended
 * to it.
 */
package com.privira.app.fragment;

import com.privira.app.entity.notification.NotificationBase;
import com.privira.app.foundation.RefreshCallback;

import java.util.List;

final class ReferLoadCallback extends RefreshCallback {
    /**
     * True for the load from offset 0 and false for a next-page load, as chosen by
     * ReferPagingCallback.
     */
    final boolean reload;
    final ReferNotificationFragment fragment;

    ReferLoadCallback(ReferNotificationFragment fragment, boolean reload) {
        super(fragment);
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public final void onNext(Object result) {
        // The result arrives untyped and is cast to a notification list before being merged.
        List<? extends NotificationBase> notificationBases = (List<? extends NotificationBase>) result;
        fragment.updateNotifications(reload, notificationBases);
    }
}
