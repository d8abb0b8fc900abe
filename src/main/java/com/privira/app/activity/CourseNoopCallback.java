/*
 * Subscriber registered for a course action that holds the detail activity; onNext does nothing,
 * so any other handling comes from ActionSubscriber.
 */
package com.privira.app.activity;

import com.privira.app.errors.ActionSubscriber;

/**
 * Action callback whose result is ignored.
 */
final class CourseNoopCallback extends ActionSubscriber {
    final CourseDetailSingleActivity activity;

    CourseNoopCallback(CourseDetailSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object result) {
    }
}
