/*
 * Binds a workout period row. Bind finds the image, title and description views by resource id,
 * casts them to the holder's field types and stores them. Unbind sets all three fields back to
 * null so the holder no longer references the row's views.
 */
package com.privira.app.course.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class StarPlanCourseFragment$WorkoutPeriodViewHolder$$ViewBinder<T extends StarPlanCourseFragment.WorkoutPeriodViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
    target.textViewTitle = finder.castView((View) finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewDes = finder.castView((View) finder.findRequiredView(source, R.id.textViewDes, "field 'textViewDes'"), R.id.textViewDes, "field 'textViewDes'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.textViewTitle = null;
    target.textViewDes = null;
  }
}
