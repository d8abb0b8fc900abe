/*
 * On a profile event, puts the new profile on every feed whose user matches it, then refreshes the
 * pager.
 */
package com.privira.app.activity;

import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.ProfileEvent;
import com.privira.app.event.ProfileSubscriber;

final class FeedUserChangedListener extends ProfileSubscriber {

    final ViewPagerFeedActivity activity;

    FeedUserChangedListener(ViewPagerFeedActivity viewPagerFeedActivity) {
        activity = viewPagerFeedActivity;
    }

    @Override
    public void onEvent(ProfileEvent event) {
        ProfileEntity profile = event.profile;
        for (FeedEntity feed : activity.feeds) {
            // Matching uses ProfileEntity.equals, so the old user and the new profile must compare
            // equal.
            if (feed.user().equals(profile)) {
                feed.setUser(profile);
            }
        }
        activity.pager.getAdapter().notifyDataSetChanged();
    }
}
