/*
 * Replaces the subscribe call's response with the course id of the progress entry captured at
 * construction. Downstream stages therefore see which course was subscribed, whatever the response
 * contained.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Func1;

final class SubscribedCourseIdFunc implements Func1 {
    final SubscribeCourseMapper parent;
    final CourseProgressEntity entity;

    SubscribedCourseIdFunc(SubscribeCourseMapper subscribeCourseMapper, CourseProgressEntity courseProgressEntity) {
        this.parent = subscribeCourseMapper;
        this.entity = courseProgressEntity;
    }
    @Override public final Object call(Object object) {
        return this.entity.courseId();
    }
}
