/*
 * Pages through the activity's fragments and titles each page with the category at the same index.
 */
package com.privira.app.activity.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One page per training video category, titled with the category name.
 */
final class TrainingTeachingPagerAdapter extends FragmentPagerAdapter {
    final TrainingTeachingListActivity activity;

    TrainingTeachingPagerAdapter(TrainingTeachingListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is the smaller of the two list sizes, so getItem and getPageTitle never index
        // past either list. For example, 3 fragments and 2 categories give 2 pages.
        return Math.min(activity.fragments.size(), activity.tabCategories.size());
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabCategories.get(position).getName();
    }
}
