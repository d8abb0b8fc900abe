/*
 * Loads hot users for HostFragment. onFinished takes the current time in seconds, requests from
 * offset 0 and handles the result in HotUserLoadCallback. onCancelled requests the next page from
 * the current hotUsers size and handles it in HotUserPageCallback.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;

final class ListPagingCallback extends RefreshController {
    /**
     * Kept in this controller rather than in the fragment. Paging requests reuse the value set by
     * the last onFinished.
     */
    private long userId;
    final HostFragment fragment;

    ListPagingCallback(HostFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        userId= DateUtils.currentTimeSeconds();
        // The third argument is true only while the fragment's items list is empty.
        fragment.subscribe(FitTimeRequests.getHotUsers(userId, 0, fragment.items.isEmpty()), new HotUserLoadCallback(this));
    }

    @Override
    public final void onCancelled() {
        fragment.subscribe(FitTimeRequests.getHotUsers(userId, fragment.hotUsers.size(), false), new HotUserPageCallback(this));
    }
}
