/*
 * Butter Knife binder for CourseBoardHistoryRelaxView. bind requires the courseBoardLayout id,
 * casts it to CourseBoardLayout and stores it on the target. unbind clears the field.
 */
package com.privira.app.view.course;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CourseBoardHistoryRelaxView$$ViewBinder<T extends CourseBoardHistoryRelaxView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.courseBoardLayout, "field 'courseBoardLayout'");
    target.courseBoardLayout = finder.castView(view, R.id.courseBoardLayout, "field 'courseBoardLayout'");
  }

  @Override public void unbind(T target) {
    target.courseBoardLayout = null;
  }
}
