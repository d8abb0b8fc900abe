/*
 * Debounced click handler made by BaseTrainingFinishActivity$$ViewBinder; each click that passes
 * the repeat-tap filter goes to BaseTrainingFinishActivity.onClick, which acts on the view passed
 * in.
 */
package com.privira.app.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TrainingFinishClickListener extends DebouncingOnClickListener {
  TrainingFinishClickListener(BaseTrainingFinishActivity$$ViewBinder binder, BaseTrainingFinishActivity target) {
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
