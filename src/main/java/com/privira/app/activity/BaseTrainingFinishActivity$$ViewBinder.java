/*
 * Binds the trainingDay text view of BaseTrainingFinishActivity. Clicks on both trainingShare and
 * toCheckInTraining go to the same target.onClick through debouncing listeners. Both click views
 * are required, so a layout without either makes bind fail. unbind clears only trainingDay.
 */
package com.privira.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privira.app.R;

// Generated code from Butter Knife. Do not modify!
public class BaseTrainingFinishActivity$$ViewBinder<T extends BaseTrainingFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trainingDay, "field 'trainingDay'");
    target.trainingDay = finder.castView(view, R.id.trainingDay, "field 'trainingDay'");
    view = finder.findRequiredView(source, R.id.trainingShare, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The view variable is reused here; the share view already holds its own listener.
    view = finder.findRequiredView(source, R.id.toCheckInTraining, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.trainingDay = null;
  }
}
