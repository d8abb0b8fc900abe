/*
 * Receives the result of restarting a finished course, as started by CourseLoadSubscriber, and
 * only logs it at info level under the detail fragment's tag, ignoring the result object.
 */
package com.privira.app.fragment.course;

import android.util.Log;

import com.privira.app.errors.ActionSubscriber;

final class RestartCourseSubscriber extends ActionSubscriber {

    final CourseDetailFragment fragment;

    RestartCourseSubscriber(CourseDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object result) {
        Log.i(CourseDetailFragment.TAG, "onNext:  重新开始成套课程");
    }

}
