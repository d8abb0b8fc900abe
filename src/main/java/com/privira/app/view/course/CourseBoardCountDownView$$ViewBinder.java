/*
 * Butter Knife binder for CourseBoardCountDownView. bind looks up textViewCount in the source and
 * casts it onto the target's field, failing with the field description if the view is absent.
 * unbind clears the field.
 */
package com.privira.app.view.course;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CourseBoardCountDownView$$ViewBinder<T extends CourseBoardCountDownView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewCount, "field 'textViewCount'");
    target.textViewCount = finder.castView(view, R.id.textViewCount, "field 'textViewCount'");
  }

  @Override public void unbind(T target) {
    target.textViewCount = null;
  }
}
