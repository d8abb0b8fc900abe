/*
 * RxJava function step that receives fetched workout progress. It stores the progress on
 * TrainFinishActivity, logs it and returns the result of subscribing the captured course entity
 * with the captured request body.
 */
package com.privira.app.activity.checkin;

import android.util.Log;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;

final class WorkoutProgressSubscribeFunc implements rx.functions.Func1 {

  final TrainFinishActivity activity;

  final CourseEntity entity;

  final SubscribeCourseRequestBody body;

  WorkoutProgressSubscribeFunc(TrainFinishActivity activity, CourseEntity entity, SubscribeCourseRequestBody body) {
    this.activity = activity;
    this.entity = entity;
    this.body = body;
  }

  @Override
  public Object call(Object t) {
    WorkoutProgressEntity workoutProgressEntity = (WorkoutProgressEntity) t;
    // The progress is stored before subscribeCourse is called, so it is set whatever that call
    // returns or throws.
    activity.workoutProgress = workoutProgressEntity;
    Log.i(TrainFinishActivity.TAG, "call() called with: workoutProgressEntity = [" + workoutProgressEntity + "]");
    return activity.courseManager.subscribeCourse(entity, body);
  }
}
