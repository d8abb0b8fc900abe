/*
 * Connects the four views of a HeaderLayoutViewHolder to its public fields. bind looks up each id
 * inside the source view, requires it to exist and casts it to the field's type. unbind sets the
 * same fields back to null so the holder stops referencing the views.
 */
package com.privira.app.diet.timeline;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class HeaderLayoutViewHolder$$ViewBinder<T extends HeaderLayoutViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field name when the id is absent, so the inflated
    // header layout must contain all four ids.
    target.textViewCircle = finder.castView((View) finder.findRequiredView(source, R.id.textViewCircle, "field 'textViewCircle'"), R.id.textViewCircle, "field 'textViewCircle'");
    target.textViewLabel = finder.castView((View) finder.findRequiredView(source, R.id.textViewLabel, "field 'textViewLabel'"), R.id.textViewLabel, "field 'textViewLabel'");
    target.imageViewIndicator = finder.castView((View) finder.findRequiredView(source, R.id.imageViewIndicator, "field 'imageViewIndicator'"), R.id.imageViewIndicator, "field 'imageViewIndicator'");
    target.layoutContent = finder.castView((View) finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'"), R.id.layoutContent, "field 'layoutContent'");
  }

  @Override public void unbind(T target) {
    target.textViewCircle = null;
    target.textViewLabel = null;
    target.imageViewIndicator = null;
    target.layoutContent = null;
  }
}
