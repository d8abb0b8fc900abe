/*
 * Callback for the course progress update on the finish screen. Success only writes an info log
 * entry under TrainFinishActivity's tag, and everything else is left to ContextCallback.
 */
package com.privira.app.activity.checkin;

import android.content.Context;
import android.util.Log;

import com.privira.app.errors.ContextCallback;

final class CourseProgressUpdateCallback extends ContextCallback {

  final TrainFinishActivity activity;

  CourseProgressUpdateCallback(TrainFinishActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onNext(Object o) {
    Log.i(TrainFinishActivity.TAG, "更新课程进度成功");
  }
}
