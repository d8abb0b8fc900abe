/*
 * Butter Knife binder for CourseBoardNormalView that fills its eight view fields from the inflated
 * source, all required, and nulls every one in unbind. The text views and the CourseBoardLayout
 * are cast to their declared types, so the layout must use matching view classes.
 */
package com.privira.app.view.course;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CourseBoardNormalView$$ViewBinder<T extends CourseBoardNormalView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewDuration, "field 'textViewDuration'");
    target.textViewDuration = finder.castView(view, R.id.textViewDuration, "field 'textViewDuration'");
    // layoutNormal, buttonAction and layoutScore are only shown, hidden or given a click listener,
    // so they stay plain Views.
    view = finder.findRequiredView(source, R.id.layoutNormal, "field 'layoutNormal'");
    target.layoutNormal = view;
    view = finder.findRequiredView(source, R.id.buttonAction, "field 'buttonAction'");
    target.buttonAction = view;
    view = finder.findRequiredView(source, R.id.textViewCompleteDuration, "field 'textViewCompleteDuration'");
    target.textViewCompleteDuration = finder.castView(view, R.id.textViewCompleteDuration, "field 'textViewCompleteDuration'");
    view = finder.findRequiredView(source, R.id.textViewAction, "field 'textViewAction'");
    target.textViewAction = finder.castView(view, R.id.textViewAction, "field 'textViewAction'");
    view = finder.findRequiredView(source, R.id.textViewScore, "field 'textViewScore'");
    target.textViewScore = finder.castView(view, R.id.textViewScore, "field 'textViewScore'");
    view = finder.findRequiredView(source, R.id.layoutScore, "field 'layoutScore'");
    target.layoutScore = view;
    // The card frame is bound last. The view later reads its cardBackground field, which
    // CourseBoardLayout fills through its own binder.
    view = finder.findRequiredView(source, R.id.courseBoardLayout, "field 'courseBoardLayout'");
    target.courseBoardLayout = finder.castView(view, R.id.courseBoardLayout, "field 'courseBoardLayout'");
  }

  @Override public void unbind(T target) {
    target.textViewDuration = null;
    target.layoutNormal = null;
    target.buttonAction = null;
    target.textViewCompleteDuration = null;
    target.textViewAction = null;
    target.textViewScore = null;
    target.layoutScore = null;
    target.courseBoardLayout = null;
  }
}
