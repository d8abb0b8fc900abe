/*
 * Copies the two views this screen needs from a layout into a NewMainActivity and clears them
 * again; bind looks each one up by id and fails with the quoted field name if it is absent, and
 * unbind sets both fields back to null.
 */
package com.privira.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;
import com.privira.app.view.tab.TabContainer;

public class NewMainActivity$$ViewBinder<T extends NewMainActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'");
    target.tabContainer = finder.castView(view, R.id.tabContainer, "field 'tabContainer'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabContainer = null;
  }
}
