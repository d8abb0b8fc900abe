/*
 * State pager adapter that serves the activity's stepFragments list as pages. The count follows
 * the list size, so changes to the list need the adapter to be notified.
 */
package com.privira.app.diet.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.privira.app.fragment.course.customized.CustomizedBaseFragment;

final class CustomizedFreeDietPagerAdapter extends FragmentStatePagerAdapter {

    private final CustomizedFreeDietActivity activity;

    public CustomizedFreeDietPagerAdapter(CustomizedFreeDietActivity activity,
                                          FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        CustomizedBaseFragment fragment = activity.stepFragments.get(position);
        // Every time the pager asks for this page, the fragment gets the activity set as its
        // listener again.
        fragment.setListener(activity);
        return fragment;
    }

    @Override
    public int getCount() {
        return activity.stepFragments.size();
    }
}
