/*
 * Fills a HeaderViewHolder's image view, title text view and description view from the item view,
 * and nulls them on unbind. findRequiredView fails with the quoted field name when an id is
 * missing.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class StarPlanWeekFragment$HeaderViewHolder$$ViewBinder<T extends StarPlanWeekFragment.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.textViewTitle, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.textViewDescription, "field 'textViewDescription'");
    // The description field is a FolderTextView, so castView converts the found view to that type.
    target.textViewDescription = finder.castView(view, R.id.textViewDescription, "field 'textViewDescription'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.textViewTitle = null;
    target.textViewDescription = null;
  }
}
