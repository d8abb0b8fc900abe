/*
 * Feeds the article list's view pager from two lists the activity owns: fragments supplies the
 * pages and tabCategories the tab titles, both read again on every call.
 */
package com.privira.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class ArticleListPagerAdapter extends FragmentPagerAdapter {

    public ArticleListPagerAdapter(ArticleListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    final ArticleListActivity activity;

    @Override
    public int getCount() {
        // The smaller size wins, so no position indexes past either list; with 3 fragments and 5
        // categories, only 3 pages show.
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
