/*
 * Keeps MediaHandleActivity's pager in step with its tab bar: selecting a tab jumps the pager
 * there without animation and refreshes the adapter, and tabs are never intercepted.
 */
package com.privira.app.activity;

import android.view.View;

import com.privira.app.view.tab.TabListener;

final class MediaHandleTabListener implements TabListener {
	final MediaHandleActivity activity;

	MediaHandleTabListener(MediaHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabSelected(int position) {
		activity.viewPager.setCurrentItem(position, false);
		activity.pagerAdapter.notifyDataSetChanged();
		// The decal view shows only on the last page, for example page index 3 of 4.
		activity.view_decal
				.setVisibility(activity.viewPager.getCurrentItem() != activity.pagerAdapter.getCount() - 1 ? View.GONE : View.VISIBLE);
	}

	@Override
	public final void onTabReselected(int position) {
		activity.pagerAdapter.findFragment(position);
	}

	@Override
	public final boolean onInterceptTab() {
		return false;
	}
}
