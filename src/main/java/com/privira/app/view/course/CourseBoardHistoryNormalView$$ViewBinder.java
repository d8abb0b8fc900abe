/*
 * Butter Knife binder for CourseBoardHistoryNormalView that fills its six view fields from the
 * inflated source and nulls them all in unbind. Every lookup is required, so the layout must
 * contain each id. Cast lookups also require the matching view type.
 */
package com.privira.app.view.course;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CourseBoardHistoryNormalView$$ViewBinder<T extends CourseBoardHistoryNormalView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.textViewTitle, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.textViewCompleteDuration, "field 'textViewCompleteDuration'");
    target.textViewCompleteDuration = finder.castView(view, R.id.textViewCompleteDuration, "field 'textViewCompleteDuration'");
    view = finder.findRequiredView(source, R.id.textViewAction, "field 'textViewAction'");
    target.textViewAction = finder.castView(view, R.id.textViewAction, "field 'textViewAction'");
    view = finder.findRequiredView(source, R.id.textViewScore, "field 'textViewScore'");
    target.textViewScore = finder.castView(view, R.id.textViewScore, "field 'textViewScore'");
    // layoutScore is only toggled for visibility, so it is kept as a plain View without a cast.
    view = finder.findRequiredView(source, R.id.layoutScore, "field 'layoutScore'");
    target.layoutScore = view;
    // castView requires this id to be a CourseBoardLayout, the custom frame whose label and title
    // setters the view calls.
    view = finder.findRequiredView(source, R.id.courseBoardLayout, "field 'courseBoardLayout'");
    target.courseBoardLayout = finder.castView(view, R.id.courseBoardLayout, "field 'courseBoardLayout'");
  }

  @Override public void unbind(T target) {
    target.textViewTitle = null;
    target.textViewCompleteDuration = null;
    target.textViewAction = null;
    target.textViewScore = null;
    target.layoutScore = null;
    target.courseBoardLayout = null;
  }
}
