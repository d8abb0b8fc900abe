/*
 * Subscriber for restarting a whole course. On each result it only logs an info message under the
 * activity's tag, and the other callbacks come from ActionSubscriber.
 */
package com.privira.app.activity;

import android.util.Log;

import com.privira.app.errors.ActionSubscriber;

final class RestartCourseSubscriber extends ActionSubscriber {

    final CourseDetailSingleActivity activity;

    RestartCourseSubscriber(CourseDetailSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object result) {
        Log.i(CourseDetailSingleActivity.TAG, "onNext:  重新开始成套课程");
    }
}
