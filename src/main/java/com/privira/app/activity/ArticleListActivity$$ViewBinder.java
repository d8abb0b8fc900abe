/*
 * Binds ArticleListActivity's view fields from a layout source and wires its back button; unbind
 * clears the same fields. bind looks up each view by id through the Finder. findRequiredView fails
 * if the view is absent, and the view is then cast into the target's field. Clicks on actionBack
 * go through a debouncing listener to target.onClick.
 */
package com.privira.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privira.app.R;

// Generated code from Butter Knife. Do not modify!
public class ArticleListActivity$$ViewBinder<T extends ArticleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'");
    target.tabContainer = finder.castView(view, R.id.tabContainer, "field 'tabContainer'");
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.actionBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are nulled; the click listener set in bind stays on the actionBack
   * view.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabContainer = null;
    target.titleName = null;
  }
}
