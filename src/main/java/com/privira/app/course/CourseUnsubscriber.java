package com.privira.app.course;

import com.privira.app.course.loader.CourseProgressDeleter;

import rx.c.f;
import rx.k;

/**
 * Ignores its input and switches to a local delete of the course held at construction.
 */
final class CourseUnsubscriber implements f {

    final CourseManager owner;
    final String courseId;

    CourseUnsubscriber(CourseManager owner, String courseId) {
        this.owner = owner;
        this.courseId = courseId;
    }

    @Override
    public final Object a(Object obj) {
        // The deletion runs only when the returned observable is subscribed.
        return k.a(new CourseProgressDeleter(owner.localStore, courseId));
    }
}
