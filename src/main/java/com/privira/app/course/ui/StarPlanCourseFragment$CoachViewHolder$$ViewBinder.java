/*
 * Stores the coach row's image and description views in its holder during bind, looking each up by
 * resource id. Unbind sets both fields back to null so the holder stops referencing the row's
 * views.
 */
package com.privira.app.course.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class StarPlanCourseFragment$CoachViewHolder$$ViewBinder<T extends StarPlanCourseFragment.CoachViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the layout, and the quoted field name
   * labels that failure.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
    target.textViewDes = finder.castView((View) finder.findRequiredView(source, R.id.textViewDes, "field 'textViewDes'"), R.id.textViewDes, "field 'textViewDes'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.textViewDes = null;
  }
}
