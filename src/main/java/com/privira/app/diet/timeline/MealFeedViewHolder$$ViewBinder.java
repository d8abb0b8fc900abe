/*
 * Connects the eight views of a MealFeedViewHolder to its package-private fields. bind finds each
 * id inside the source view through the Finder, fails with the quoted field name if an id is
 * missing, and casts the view to the field's declared type. unbind clears all eight fields so the
 * holder no longer keeps the views. The bound T extends MealFeedViewHolder lets
 * DayMealFeedViewHolder use it too.
 */
package com.privira.app.diet.timeline;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class MealFeedViewHolder$$ViewBinder<T extends MealFeedViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.imageViewPic = finder.castView((View) finder.findRequiredView(source, R.id.imageViewPic, "field 'imageViewPic'"), R.id.imageViewPic, "field 'imageViewPic'");
    target.textViewContent = finder.castView((View) finder.findRequiredView(source, R.id.textViewContent, "field 'textViewContent'"), R.id.textViewContent, "field 'textViewContent'");
    target.textViewCheckInDate = finder.castView((View) finder.findRequiredView(source, R.id.textViewCheckInDate, "field 'textViewCheckInDate'"), R.id.textViewCheckInDate, "field 'textViewCheckInDate'");
    target.imageViewAvatar = finder.castView((View) finder.findRequiredView(source, R.id.imageViewAvatar, "field 'imageViewAvatar'"), R.id.imageViewAvatar, "field 'imageViewAvatar'");
    target.textViewReply = finder.castView((View) finder.findRequiredView(source, R.id.textViewReply, "field 'textViewReply'"), R.id.textViewReply, "field 'textViewReply'");
    // layoutReply is declared as a plain View, so a direct cast replaces castView.
    target.layoutReply = (android.view.View) finder.findRequiredView(source, R.id.layoutReply, "field 'layoutReply'");
    target.textViewReplyDate = finder.castView((View) finder.findRequiredView(source, R.id.textViewReplyDate, "field 'textViewReplyDate'"), R.id.textViewReplyDate, "field 'textViewReplyDate'");
    target.textViewMealType = finder.castView((View) finder.findRequiredView(source, R.id.textViewMealType, "field 'textViewMealType'"), R.id.textViewMealType, "field 'textViewMealType'");
  }

  /**
   * After this runs, holder code touching these fields throws NullPointerException until bind is
   * called again.
   */
  @Override public void unbind(T target) {
    target.imageViewPic = null;
    target.textViewContent = null;
    target.textViewCheckInDate = null;
    target.imageViewAvatar = null;
    target.textViewReply = null;
    target.layoutReply = null;
    target.textViewReplyDate = null;
    target.textViewMealType = null;
  }
}
