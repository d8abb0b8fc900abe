package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Once the server has marked the new followers seen, the follower counter and the drawer's
 * follower badge are zeroed; a failed request keeps them.
 */
final class FollowerUnreadListener implements RequestListener<Void> {

    final MainActivity activity;

    FollowerUnreadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
    }

    @Override
    public void onRequestSuccess(Void result) {
        activity.newFollowerCount = 0;
        activity.updateFollowerBadge(0);
    }
}
