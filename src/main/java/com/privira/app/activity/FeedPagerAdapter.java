/*
 * Pager adapter with one FeedDetailFragment per entry of the activity's feeds list.
 */
package com.privira.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.privira.app.entity.FeedEntity;
import com.privira.app.fragment.FeedDetailFragment;

final class FeedPagerAdapter extends FragmentStatePagerAdapter {

    final ViewPagerFeedActivity activity;

    public FeedPagerAdapter(ViewPagerFeedActivity viewPagerFeedActivity) {
        super(viewPagerFeedActivity.getSupportFragmentManager());
        activity = viewPagerFeedActivity;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the page at currentIndex receives loadMoreFlag, and only when it is above 1; every
        // other page uses the plain factory.
        if (activity.loadMoreFlag > 1 && position == activity.currentIndex) {
            return FeedDetailFragment.newInstance(activity.feeds.get(position), activity.loadMoreFlag);
        }
        return FeedDetailFragment.newInstance(activity.feeds.get(position));
    }

    @Override
    public int getCount() {
        return activity.feeds.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes each notifyDataSetChanged destroy and rebuild the pages, so appended
        // feeds and updated users appear.
        return FragmentStatePagerAdapter.POSITION_NONE;
    }
}
