/*
 * Fills the eleven view fields of the single-plan header row holder by resource id, and clears all
 * of them in unbind. The fields cover the cover image, title, counts, level, purpose, video link
 * and coach block. The holder's bind reads these fields to show course data and to attach the
 * video and profile listeners, so it must run only after this binding has filled them.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class StarPlanDayFragment$SinglePlanViewHolder$$ViewBinder<T extends StarPlanDayFragment.SinglePlanViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a layout missing any of these ids stops the binding with the quoted
   * field name. castView converts each found view to the field's type, such as the profile text
   * view for textViewName.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imageViewBg = finder.castView((View) finder.findRequiredView(source, R.id.imageViewBg, "field 'imageViewBg'"), R.id.imageViewBg, "field 'imageViewBg'");
    target.textViewTitle = finder.castView((View) finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewAction = finder.castView((View) finder.findRequiredView(source, R.id.textViewAction, "field 'textViewAction'"), R.id.textViewAction, "field 'textViewAction'");
    target.textViewDuration = finder.castView((View) finder.findRequiredView(source, R.id.textViewDuration, "field 'textViewDuration'"), R.id.textViewDuration, "field 'textViewDuration'");
    target.textViewLabelLevel = finder.castView((View) finder.findRequiredView(source, R.id.textViewLabelLevel, "field 'textViewLabelLevel'"), R.id.textViewLabelLevel, "field 'textViewLabelLevel'");
    target.textViewPurpose = finder.castView((View) finder.findRequiredView(source, R.id.textViewPurpose, "field 'textViewPurpose'"), R.id.textViewPurpose, "field 'textViewPurpose'");
    target.viewVideo = finder.castView((View) finder.findRequiredView(source, R.id.viewVideo, "field 'viewVideo'"), R.id.viewVideo, "field 'viewVideo'");
    target.imageViewAvatar = finder.castView((View) finder.findRequiredView(source, R.id.imageViewAvatar, "field 'imageViewAvatar'"), R.id.imageViewAvatar, "field 'imageViewAvatar'");
    target.textViewName = finder.castView((View) finder.findRequiredView(source, R.id.textViewName, "field 'textViewName'"), R.id.textViewName, "field 'textViewName'");
    target.viewProfile = finder.castView((View) finder.findRequiredView(source, R.id.viewProfile, "field 'viewProfile'"), R.id.viewProfile, "field 'viewProfile'");
    target.layoutCoach = finder.castView((View) finder.findRequiredView(source, R.id.layoutCoach, "field 'layoutCoach'"), R.id.layoutCoach, "field 'layoutCoach'");
  }

  /**
   * Clears the same eleven fields so the holder keeps no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.imageViewBg = null;
    target.textViewTitle = null;
    target.textViewAction = null;
    target.textViewDuration = null;
    target.textViewLabelLevel = null;
    target.textViewPurpose = null;
    target.viewVideo = null;
    target.imageViewAvatar = null;
    target.textViewName = null;
    target.viewProfile = null;
    target.layoutCoach = null;
  }
}
