/*
 * Fills a DayViewHolder's title, subtitle and status text views and its right-arrow view from the
 * item view, and nulls all four on unbind. Each lookup goes through findRequiredView, which fails
 * with the quoted field name when the id is missing from the layout.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class StarPlanWeekFragment$DayViewHolder$$ViewBinder<T extends StarPlanWeekFragment.DayViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.textViewTitle, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.textViewSubTitle, "field 'textViewSubTitle'");
    target.textViewSubTitle = finder.castView(view, R.id.textViewSubTitle, "field 'textViewSubTitle'");
    view = finder.findRequiredView(source, R.id.textViewStatus, "field 'textViewStatus'");
    target.textViewStatus = finder.castView(view, R.id.textViewStatus, "field 'textViewStatus'");
    view = finder.findRequiredView(source, R.id.rightArrow, "field 'rightArrow'");
    // rightArrow is declared as a plain View, so the found view is assigned without castView.
    target.rightArrow = view;
  }

  /**
   * Dropping the references lets an unbound holder release its views.
   */
  @Override public void unbind(T target) {
    target.textViewTitle = null;
    target.textViewSubTitle = null;
    target.textViewStatus = null;
    target.rightArrow = null;
  }
}
