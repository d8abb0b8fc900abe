/*
 * Callback for loading a course on the finish screen. It passes the received CourseEntity and its
 * course progress to the activity's updateCourseProgress, and leaves errors to ContextCallback.
 */
package com.privira.app.activity.checkin;

import android.content.Context;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.errors.ContextCallback;

final class TrainFinishCourseCallback extends ContextCallback {

  final TrainFinishActivity activity;

  TrainFinishCourseCallback(TrainFinishActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onNext(Object o) {
    CourseEntity entity = (CourseEntity) o;
    String tag = TrainFinishActivity.TAG;
    activity.updateCourseProgress(entity, entity.courseProgress());
  }
}
