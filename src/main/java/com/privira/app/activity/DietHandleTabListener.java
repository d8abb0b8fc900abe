/*
 * Connects DietHandleActivity's tab bar to its view pager. Selecting a tab jumps to that page and
 * refreshes the pager. It also shows the decal view only on the last page and the click view only
 * on the second page.
 */
package com.privira.app.activity;

import android.view.View;

import com.privira.app.view.tab.TabListener;

final class DietHandleTabListener implements TabListener {
    final DietHandleActivity activity;

    DietHandleTabListener(DietHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onInterceptTab() {
        // Returning false lets every tab change go through.
        return false;
    }

    @Override
    public final void onTabSelected(int index) {
        // Passing false switches pages without the scroll animation.
        this.activity.viewPager.setCurrentItem(index, false);
        this.activity.pagerAdapter.notifyDataSetChanged();
        // view_decal is hidden unless the pager is on its last page.
        this.activity.view_decal.setVisibility(this.activity.isNotLastPage() ? View.GONE : View.VISIBLE);
        this.activity.view_click.setVisibility(this.activity.isOnSecondPage() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onTabReselected(int index) {
        DietHandlePagerAdapter.findFragment(this.activity.pagerAdapter, index);
    }
}
