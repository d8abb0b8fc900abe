/*
 * Subscriber for a course action whose onNext ignores the result; any other handling comes from
 * ActionSubscriber.
 */
package com.privira.app.activity;

import com.privira.app.errors.ActionSubscriber;

final class CourseCallback extends ActionSubscriber {
    final CourseDetailSingleActivity activity;

    CourseCallback(CourseDetailSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object result) {
    }
}
