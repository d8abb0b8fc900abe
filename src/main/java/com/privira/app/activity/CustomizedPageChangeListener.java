/*
 * Page listener for the customized course pager that enables the next button only when the
 * selected page's fragment already has a non-null entry.
 */
package com.privira.app.activity;

import android.support.v4.view.ViewPager;

import com.privira.app.fragment.course.customized.CustomizedBaseFragment;

final class CustomizedPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CustomizedCourseActivity activity;

    CustomizedPageChangeListener(CustomizedCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // instantiateItem is used to reach the fragment that the adapter holds for the newly
        // selected position.
        this.activity.nextButton.setEnabled(((CustomizedBaseFragment) this.activity.adapter.instantiateItem(this.activity.viewPager, position)).entry != null);
    }
}
