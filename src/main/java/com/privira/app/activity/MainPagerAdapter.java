/*
 * Feeds the main activity's view pager with one page per entry in the activity's tabs list. Each
 * fragment is built by reflection from its tab's fragment class.
 */
package com.privira.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.privira.app.foundation.LazyFragmentPagerAdapter;

final class MainPagerAdapter extends LazyFragmentPagerAdapter {

    final NewMainActivity activity;

    public MainPagerAdapter(NewMainActivity activity, FragmentManager fragmentManager, ViewPager viewPager) {
        super(fragmentManager, viewPager);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        try {
            // The fragment class needs an accessible no-argument constructor; when instantiation
            // throws, the stack trace is printed and null is returned.
            return activity.tabs.get(position).fragmentClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return activity.tabs.size();
    }

}
