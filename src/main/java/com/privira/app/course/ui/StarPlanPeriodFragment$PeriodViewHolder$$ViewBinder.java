/*
 * Fills a PeriodViewHolder's title and subtitle text views from its item view and nulls them again
 * on unbind. findRequiredView fails with the quoted field name when an id is absent, and castView
 * converts each found view to the field's type.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class StarPlanPeriodFragment$PeriodViewHolder$$ViewBinder<T extends StarPlanPeriodFragment.PeriodViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.textViewTitle, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.textViewSubTitle, "field 'textViewSubTitle'");
    target.textViewSubTitle = finder.castView(view, R.id.textViewSubTitle, "field 'textViewSubTitle'");
  }

  /**
   * Clearing the references lets the holder release its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.textViewTitle = null;
    target.textViewSubTitle = null;
  }
}
