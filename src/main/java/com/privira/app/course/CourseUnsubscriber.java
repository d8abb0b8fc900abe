/*
 * Ignores the incoming response and returns a deferred stream. That stream deletes the course's
 * local data only when subscribed, then emits the course id.
 */
package com.privira.app.course;

import com.privira.app.course.loader.CourseProgressDeleter;

import rx.functions.Func1;
import rx.Observable;

final class CourseUnsubscriber implements Func1 {

    final CourseManager owner;
    final String courseId;

    CourseUnsubscriber(CourseManager owner, String courseId) {
        this.owner = owner;
        this.courseId = courseId;
    }

    @Override
    public final Object call(Object response) {
        return Observable.defer(new CourseProgressDeleter(owner.localStore, courseId));
    }
}
