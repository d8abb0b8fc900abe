/*
 * Connects the list controller's callbacks to FollowerFragment. onFinished reloads the first page,
 * while onCancelled fetches the next page using the saved request time and the number of loaded
 * profiles as offset, for example offset 20 after 20 rows.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;

final class FollowerLoader extends RefreshController {
    FollowerLoader(FollowerFragment followerFragment) {
        super(followerFragment);
        loader = followerFragment;
    }

    final FollowerFragment loader;

    @Override
    public void onFinished() {
        loader.loadFirstPage();
    }

    @Override
    public void onCancelled() {
        loader.subscribe(FitTimeRequests.getFollowers(loader.profile.getUserId(), loader.requestTime, loader.profiles.size()), new FollowerMoreCallback(this));
    }
}
