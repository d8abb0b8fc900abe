/*
 * Pager adapter whose pages are the fragments held in the activity's items list, so the page count
 * and page order follow that list exactly.
 */
package com.privira.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.privira.app.fragment.course.customized.CustomizedBaseFragment;

final class CustomizedCoursePagerAdapter extends FragmentStatePagerAdapter {

    final CustomizedCourseActivity activity;

    public CustomizedCoursePagerAdapter(CustomizedCourseActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        CustomizedBaseFragment fragment = this.activity.items.get(position);
        // The activity is set as listener every time getItem hands out a page, so a fragment that
        // is returned again still reports back to the activity.
        fragment.setListener(activity);
        return fragment;
    }

    @Override
    public final int getCount() {
        return this.activity.items.size();
    }
}
