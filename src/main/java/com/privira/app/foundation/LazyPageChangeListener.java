/*
 * Pager listener for LazyFragmentPagerAdapter: each time scrolling comes to rest, it calls
 * notifyDataSetChanged so the adapter can replace the placeholder on the page now shown.
 */
package com.privira.app.foundation;

import android.support.v4.view.ViewPager;

final class LazyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

  final LazyFragmentPagerAdapter adapter;
  final ViewPager pager;

  LazyPageChangeListener(LazyFragmentPagerAdapter adapter, ViewPager pager) {
    this.adapter = adapter;
    this.pager = pager;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
    if (state == ViewPager.SCROLL_STATE_IDLE) {
      adapter.notifyDataSetChanged();
    }
  }
}
