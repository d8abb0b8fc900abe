/*
 * Fills the six view fields of the workout-set row holder by resource id, and clears them again in
 * unbind. The fields are the preview area, video link, repeat text, tips text and the two preview
 * images.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class StarPlanDayFragment$WorkoutViewHolder$$ViewBinder<T extends StarPlanDayFragment.WorkoutViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The two preview images receive the set's begin and end pictures, and the text fields receive
   * the repeat lines and bulleted tips built by the holder's bind.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.layoutPreview = finder.castView((View) finder.findRequiredView(source, R.id.layoutPreview, "field 'layoutPreview'"), R.id.layoutPreview, "field 'layoutPreview'");
    target.viewVideo = finder.castView((View) finder.findRequiredView(source, R.id.viewVideo, "field 'viewVideo'"), R.id.viewVideo, "field 'viewVideo'");
    target.textView = finder.castView((View) finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
    target.textViewTips = finder.castView((View) finder.findRequiredView(source, R.id.textViewTips, "field 'textViewTips'"), R.id.textViewTips, "field 'textViewTips'");
    target.imageViewPre1 = finder.castView((View) finder.findRequiredView(source, R.id.imageViewPre1, "field 'imageViewPre1'"), R.id.imageViewPre1, "field 'imageViewPre1'");
    target.imageViewPre2 = finder.castView((View) finder.findRequiredView(source, R.id.imageViewPre2, "field 'imageViewPre2'"), R.id.imageViewPre2, "field 'imageViewPre2'");
  }

  /**
   * Nulls all six fields in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.layoutPreview = null;
    target.viewVideo = null;
    target.textView = null;
    target.textViewTips = null;
    target.imageViewPre1 = null;
    target.imageViewPre2 = null;
  }
}
