/*
 * Turns the list's two paging callbacks into followee requests: onFinished reloads from offset 0
 * with a new timestamp, and onCancelled fetches the page after the rows already loaded.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;

final class FolloweePagingCallback extends RefreshController {
    FolloweePagingCallback(FolloweeListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    final FolloweeListFragment fragment;

    @Override public final void onFinished() {
        fragment.subscribe(fragment.buildRequest(true, false),
                new FolloweeListSubscriber(fragment, true));
    }

    @Override public final void onCancelled() {
        fragment.subscribe(fragment.buildRequest(false, false),
                new FolloweeListSubscriber(fragment, false));
    }
}
