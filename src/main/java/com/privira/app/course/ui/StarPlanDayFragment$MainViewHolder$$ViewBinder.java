/*
 * Fills the thirteen view fields of the day's main header row holder by resource id, and clears
 * all of them in unbind. The holder's constructor copies several of these fields onto the fragment
 * right after its super call, so these views need to be bound by then for the fragment to receive
 * views rather than null. The fragment then uses the action button in its scroll-position checks.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class StarPlanDayFragment$MainViewHolder$$ViewBinder<T extends StarPlanDayFragment.MainViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup stops with the quoted field name if the layout lacks the id, so a layout
   * missing any of these views cannot be bound.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imageViewBg = finder.castView((View) finder.findRequiredView(source, R.id.imageViewBg, "field 'imageViewBg'"), R.id.imageViewBg, "field 'imageViewBg'");
    target.textViewTitle = finder.castView((View) finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
    target.layoutInfo = finder.castView((View) finder.findRequiredView(source, R.id.layoutInfo, "field 'layoutInfo'"), R.id.layoutInfo, "field 'layoutInfo'");
    target.viewVideo = finder.castView((View) finder.findRequiredView(source, R.id.viewVideo, "field 'viewVideo'"), R.id.viewVideo, "field 'viewVideo'");
    target.textViewDes = finder.castView((View) finder.findRequiredView(source, R.id.textViewDes, "field 'textViewDes'"), R.id.textViewDes, "field 'textViewDes'");
    target.layoutDes = finder.castView((View) finder.findRequiredView(source, R.id.layoutDes, "field 'layoutDes'"), R.id.layoutDes, "field 'layoutDes'");
    target.buttonAction = finder.castView((View) finder.findRequiredView(source, R.id.buttonAction, "field 'buttonAction'"), R.id.buttonAction, "field 'buttonAction'");
    target.layoutContent = finder.castView((View) finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'"), R.id.layoutContent, "field 'layoutContent'");
    target.textViewAction = finder.castView((View) finder.findRequiredView(source, R.id.textViewAction, "field 'textViewAction'"), R.id.textViewAction, "field 'textViewAction'");
    target.textViewDuration = finder.castView((View) finder.findRequiredView(source, R.id.textViewDuration, "field 'textViewDuration'"), R.id.textViewDuration, "field 'textViewDuration'");
    // progressLayout is typed as a plain View, so the found view is assigned without the cast step
    // used for the other fields.
    target.progressLayout = (View) finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.courseLoadProgress = finder.castView((View) finder.findRequiredView(source, R.id.courseLoadProgress, "field 'courseLoadProgress'"), R.id.courseLoadProgress, "field 'courseLoadProgress'");
    target.courseLoadStatus = finder.castView((View) finder.findRequiredView(source, R.id.courseLoadStatus, "field 'courseLoadStatus'"), R.id.courseLoadStatus, "field 'courseLoadStatus'");
  }

  /**
   * Nulls the same thirteen fields; the copies held by the fragment are not touched here.
   */
  @Override public void unbind(T target) {
    target.imageViewBg = null;
    target.textViewTitle = null;
    target.layoutInfo = null;
    target.viewVideo = null;
    target.textViewDes = null;
    target.layoutDes = null;
    target.buttonAction = null;
    target.layoutContent = null;
    target.textViewAction = null;
    target.textViewDuration = null;
    target.progressLayout = null;
    target.courseLoadProgress = null;
    target.courseLoadStatus = null;
  }
}
