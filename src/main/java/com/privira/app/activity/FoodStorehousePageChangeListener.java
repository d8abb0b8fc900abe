/*
 * Restyles the food storehouse tab strip whenever a page is selected. The selected tab gets the
 * strip's selected text color and size; every other tab gets the normal ones. The pager is then
 * moved to the chosen position. Only children that are TextViews are restyled.
 */
package com.privira.app.activity;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.privira.app.view.viewpagerindicator.PagerSlidingTabStrip;

final class FoodStorehousePageChangeListener implements ViewPager.OnPageChangeListener {
    final FoodStorehouseActivity activity;
    final PagerSlidingTabStrip tabStrip;
    final ViewPager pager;

    FoodStorehousePageChangeListener(FoodStorehouseActivity activity, PagerSlidingTabStrip pagerSlidingTabStrip, ViewPager viewPager) {
        this.activity = activity;
        this.tabStrip = pagerSlidingTabStrip;
        this.pager = viewPager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // A position at or beyond the strip's tab count is rejected with an
        // IndexOutOfBoundsException before any tab is changed.
        if (position >= this.tabStrip.tabCount) {
            throw new IndexOutOfBoundsException("view size is" + this.tabStrip.tabsContainer.getChildCount() + "android you index is" + position);
        }
        for (int i = 0; i < this.tabStrip.tabCount; i++) {
            View child = this.tabStrip.tabsContainer.getChildAt(i);
            // Tabs that are not TextViews are skipped and keep their current style.
            if (child instanceof TextView) {
                TextView tabView = (TextView) child;
                int textColor;
                int textSize;
                if (position == i) {
                    textColor = this.tabStrip.selectedTextColor;
                    textSize = this.tabStrip.selectedTextSize;
                } else {
                    textColor = this.tabStrip.textColor;
                    textSize = this.tabStrip.textSize;
                }
                // The stored sizes are applied in raw pixels (COMPLEX_UNIT_PX), so no extra
                // density scaling is done.
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tabView.setTextColor(textColor);
            }
        }
        // The pager is moved to the given position.
        this.pager.setCurrentItem(position);
    }
}
