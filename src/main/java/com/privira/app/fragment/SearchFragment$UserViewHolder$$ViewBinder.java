/*
 * Fills the avatar and title fields of SearchFragment.UserViewHolder from the item view and nulls
 * them in unbind; the title is cast to the holder's ProfileTextView type, so the view under
 * R.id.textViewTitle must be of that class.
 */
package com.privira.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class SearchFragment$UserViewHolder$$ViewBinder<T extends SearchFragment.UserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
    target.textViewTitle = finder.castView((View) finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.textViewTitle = null;
  }
}
