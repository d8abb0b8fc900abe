/*
 * Binds the description text view of a CourseBoardDelayView by resource id and fails when that
 * view is absent. On unbind it sets the field back to null, so the target stops referring to the
 * view.
 */
package com.privira.app.view.course;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CourseBoardDelayView$$ViewBinder<T extends CourseBoardDelayView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.textViewDescription = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.textViewDescription, "field 'textViewDescription'"), R.id.textViewDescription, "field 'textViewDescription'");
  }

  @Override public void unbind(T target) {
    target.textViewDescription = null;
  }
}
