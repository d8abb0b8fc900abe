/*
 * Page listener for the customized diet pager. On selection, it enables the next button only when
 * that page's fragment already has an entry. While scrolling, it fades the shadow layout.
 */
package com.privira.app.diet.ui;

import android.support.v4.view.ViewPager;

import com.privira.app.fragment.course.customized.CustomizedBaseFragment;

final class CustomizedFreeDietPageListener extends ViewPager.SimpleOnPageChangeListener {

    private final CustomizedFreeDietActivity activity;

    CustomizedFreeDietPageListener(CustomizedFreeDietActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // For a position that already has a fragment, instantiateItem returns that existing
        // fragment rather than creating a new one.
        CustomizedBaseFragment fragment = (CustomizedBaseFragment) activity.pagerAdapter.instantiateItem
                (activity.viewPager, position);
        activity.nextButton.setEnabled(fragment.entry != null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: halfway from page 0 to 1 gives alpha 0.5; reaching page 1 gives 1; moving on
        // toward page 2 fades it back to 0; from page 2 onward it stays 0.
        if (position == 0) {
            activity.shadowLayout.setAlpha(positionOffset);
        } else if (position == 1) {
            activity.shadowLayout.setAlpha(1 - positionOffset);
        } else {
            activity.shadowLayout.setAlpha(0);
        }
    }
}
