/*
 * Loads mention notifications into ReferNotificationFragment. onFinished stores the current time
 * in seconds in the fragment's userId and requests from offset 0 with a replacing callback.
 * onCancelled reuses that stored value and requests from the current list size with an appending
 * callback.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;

final class ReferPagingCallback extends RefreshController {
    final ReferNotificationFragment fragment;

    ReferPagingCallback(ReferNotificationFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        // Next-page requests in onCancelled read this value, so it stays 0 until onFinished has
        // run once.
        fragment.userId = DateUtils.currentTimeSeconds();
        fragment.subscribe(FitTimeRequests.getReferNotifications(fragment.userId, 0, fragment.notifications.isEmpty()), new ReferLoadCallback(fragment, true));
    }

    @Override
    public final void onCancelled() {
        // Offset is the number already loaded. Example: with 20 items the request starts at 20,
        // and the reply is inserted at positions 20 onward.
        fragment.subscribe(FitTimeRequests.getReferNotifications(fragment.userId, fragment.notifications.size(), fragment.notifications.isEmpty()), new ReferLoadCallback(fragment, false));
    }
}
