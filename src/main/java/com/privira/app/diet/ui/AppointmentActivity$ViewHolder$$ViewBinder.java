/*
 * Generated binder for one appointment row. It looks up the date and time TextViews in the row
 * view and stores them in the holder's fields; a missing view fails in findRequiredView.
 */
package com.privira.app.diet.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class AppointmentActivity$ViewHolder$$ViewBinder<T extends AppointmentActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewDate, "field 'textViewDate'");
    target.textViewDate = finder.castView(view, R.id.textViewDate, "field 'textViewDate'");
    view = finder.findRequiredView(source, R.id.textViewTime, "field 'textViewTime'");
    target.textViewTime = finder.castView(view, R.id.textViewTime, "field 'textViewTime'");
  }

  /**
   * Clears both view references so the holder no longer keeps the row views it was bound to.
   */
  @Override public void unbind(T target) {
    target.textViewDate = null;
    target.textViewTime = null;
  }
}
