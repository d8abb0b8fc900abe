/*
 * Binds the three board views of a CourseBoardBaseView target by resource id and clears them again
 * on unbind.
 */
package com.privira.app.view.course;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;
import com.privira.app.view.PicassoView;

public class CourseBoardBaseView$$ViewBinder<T extends CourseBoardBaseView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Each view must exist in the source and have the field's type. The quoted description is the
    // text ButterKnife uses to name the field when either check fails.
    target.imageViewCoach = finder.<PicassoView>castView(finder.<View>findRequiredView(source, R.id.imageViewCoach, "field 'imageViewCoach'"), R.id.imageViewCoach, "field 'imageViewCoach'");
    target.textViewName = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.textViewName, "field 'textViewName'"), R.id.textViewName, "field 'textViewName'");
    target.textViewDescription = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.textViewDescription, "field 'textViewDescription'"), R.id.textViewDescription, "field 'textViewDescription'");
  }

  /**
   * Setting the fields to null drops the target's references to the views once they are no longer
   * bound.
   */
  @Override public void unbind(T target) {
    target.imageViewCoach = null;
    target.textViewName = null;
    target.textViewDescription = null;
  }
}
