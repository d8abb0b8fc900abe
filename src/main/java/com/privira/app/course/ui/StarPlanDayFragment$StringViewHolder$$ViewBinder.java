/*
 * Fills the string row holder's one text view by resource id, used to show plain section label
 * strings, and nulls it in unbind.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class StarPlanDayFragment$StringViewHolder$$ViewBinder<T extends StarPlanDayFragment.StringViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.textView = finder.castView((View) finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
  }

  /**
   * Drops the view reference.
   */
  @Override public void unbind(T target) {
    target.textView = null;
  }
}
