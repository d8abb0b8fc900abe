/*
 * ButterKnife binder for CourseBoardRelaxView: bind finds the required courseBoardLayout view in
 * the source and casts it into the field, and unbind sets that field back to null.
 */
package com.privira.app.view.course;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CourseBoardRelaxView$$ViewBinder<T extends CourseBoardRelaxView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the inflated layout lacks this id, so the relax layout must
    // contain it.
    view = finder.findRequiredView(source, R.id.courseBoardLayout, "field 'courseBoardLayout'");
    target.courseBoardLayout = finder.castView(view, R.id.courseBoardLayout, "field 'courseBoardLayout'");
  }

  @Override public void unbind(T target) {
    target.courseBoardLayout = null;
  }
}
