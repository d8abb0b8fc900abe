/*
 * Sends followee requests for FollowingFragment. onFinished sets a new request time and fetches
 * from offset 0 with a callback that replaces the list. onCancelled reuses that time and fetches
 * from the current list size with a callback that appends.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;

final class FollowingLoader extends RefreshController {
    FollowingLoader(FollowingFragment followingFragment) {
        super(followingFragment);
        fragment = followingFragment;
    }

    final FollowingFragment fragment;

    @Override
    public void onFinished() {
        fragment.requestTime = DateUtils.currentTimeSeconds();
        fragment.subscribe(FitTimeRequests.getFollowees(fragment.profile.getUserId(), fragment.requestTime, 0), new FollowingPageCallback(fragment, true));
    }

    @Override
    public void onCancelled() {
        // Example: with 20 profiles loaded, the request asks from offset 20, and the callback
        // inserts the new rows after row 19.
        fragment.subscribe(FitTimeRequests.getFollowees(fragment.profile.getUserId(), fragment.requestTime, fragment.profiles.size()), new FollowingPageCallback(fragment, false));
    }
}
