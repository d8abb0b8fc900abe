/*
 * Fills the three view fields of SearchFragment.ResultViewHolder from the item view given as
 * source and clears them in unbind. Each lookup goes through findRequiredView, which fails instead
 * of returning null when the id is absent. castView then converts the found view to the field's
 * declared type, such as PicassoView for imageView.
 */
package com.privira.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class SearchFragment$ResultViewHolder$$ViewBinder<T extends SearchFragment.ResultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
    target.textViewTitle = finder.castView((View) finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewContent = finder.castView((View) finder.findRequiredView(source, R.id.textViewContent, "field 'textViewContent'"), R.id.textViewContent, "field 'textViewContent'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.textViewTitle = null;
    target.textViewContent = null;
  }
}
