/*
 * Home screen pager with two tabs, course and diet, that forwards its own visibility hint to
 * whichever tab page is current.
 */
package com.privira.app.fragment;

import android.support.annotation.NonNull;

import com.privira.app.R;
import com.privira.app.diet.ui.DietHomeFragment_;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.BaseTabPagerFragment;
import com.privira.app.foundation.TabRegistrar;
import com.privira.app.fragment.course.CourseHomeFragment;

public class HomeTabPagerFragment extends BaseTabPagerFragment {

    @Override
    public final void registerTabs(@NonNull TabRegistrar registrar) {
        // Tabs are added in call order, so course is the first page and diet the second; neither
        // tab gets arguments.
        registrar.addTab(getString(R.string.home_tab_course), CourseHomeFragment.class, null);
        registrar.addTab(getString(R.string.diet), DietHomeFragment_.class, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        BaseFragment currentFragment = getCurrentFragment();
        // The null check covers the case where no page fragment exists yet, and the hint is then
        // only kept by the pager itself.
        if (currentFragment != null) currentFragment.setUserVisibleHint(isVisibleToUser);
    }
}
