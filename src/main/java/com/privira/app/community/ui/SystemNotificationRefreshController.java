/*
 * Pages system notifications for the fragment. onFinished makes a new anchor time and requests
 * offset 0. onCancelled requests from the current count against that same anchor. PageCallback
 * clears the list on a refresh, appends the results, and notifies the adapter to match.
 */
package com.privira.app.community.ui;

import com.privira.app.entity.notification.SystemNotificationEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;

import java.util.Arrays;

/**
 * Loads system notifications: a refresh takes a new anchor time and replaces the list, the next
 * page asks from the number already held against the same anchor.
 */
final class SystemNotificationRefreshController extends RefreshController {

    final SystemNotificationFragment fragment;
    /**
     * The anchor stays 0 until the first refresh runs, so a next page asked before any refresh
     * uses anchor 0.
     */
    int anchor;

    SystemNotificationRefreshController(SystemNotificationFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        anchor = DateUtils.currentTimeSeconds();
        fragment.subscribe(FitTimeRequests.getSystemNotifications(anchor, 0, fragment.notifications.isEmpty()),
                new PageCallback(fragment, true));
    }

    @Override
    public final void onCancelled() {
        // The offset is the number already held. With 15 notifications after a refresh at time T,
        // this asks for (T, 15, false).
        fragment.subscribe(FitTimeRequests.getSystemNotifications(anchor, fragment.notifications.size(), false),
                new PageCallback(fragment, false));
    }

    static final class PageCallback extends RefreshCallback<SystemNotificationEntity[]> {
        final SystemNotificationFragment fragment;
        final boolean refresh;

        PageCallback(SystemNotificationFragment fragment, boolean refresh) {
            super(fragment);
            this.fragment = fragment;
            this.refresh = refresh;
        }

        @Override
        public final void onNext(SystemNotificationEntity[] result) {
            if (refresh) {
                // Clearing happens before start is taken, so start is 0 on a refresh and equals
                // the old count on a next page.
                fragment.notifications.clear();
            }
            int start = fragment.notifications.size();
            fragment.notifications.addAll(Arrays.asList(result));
            // A refresh redraws the whole list. A next page inserts only the new range: 15 held
            // plus 10 returned gives notifyItemRangeInserted(15, 10).
            if (refresh) {
                ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
            } else {
                ((RecyclerListAdapter) fragment.adapter).notifyItemRangeInserted(start, result.length);
            }
        }
    }
}
