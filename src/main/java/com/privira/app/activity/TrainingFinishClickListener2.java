/*
 * A second debounced handler from BaseTrainingFinishActivity$$ViewBinder that also forwards to
 * BaseTrainingFinishActivity.onClick, so the activity must tell bound views apart by the view
 * argument.
 */
package com.privira.app.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TrainingFinishClickListener2 extends DebouncingOnClickListener {
  TrainingFinishClickListener2(BaseTrainingFinishActivity$$ViewBinder binder, BaseTrainingFinishActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final BaseTrainingFinishActivity$$ViewBinder binder;
  final BaseTrainingFinishActivity activity;

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
