/*
 * Binds and unbinds the three child views of DietRatingView by id; a missing required view makes
 * binding fail with a message naming the field.
 */
package com.privira.app.diet.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class DietRatingView$$ViewBinder<T extends com.privira.app.diet.ui.DietRatingView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.textViewTitle, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.textViewScore, "field 'textViewScore'");
    target.textViewScore = finder.castView(view, R.id.textViewScore, "field 'textViewScore'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after unbind drops the references to the detached views while the target
    // object lives on.
    target.textViewTitle = null;
    target.seekBar = null;
    target.textViewScore = null;
  }
}
