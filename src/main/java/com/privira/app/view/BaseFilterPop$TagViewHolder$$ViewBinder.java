/*
 * Assigns the required R.id.textView view in the source to a TagViewHolder's textView field, with
 * the finder failing on the given field description if the view is missing; unbind sets the field
 * back to null.
 */
package com.privira.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class BaseFilterPop$TagViewHolder$$ViewBinder<T extends BaseFilterPop.TagViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
