/*
 * Rx mapping function that turns each emitted course into the result of
 * courseService.subscribeCourse, always sending the request body captured when the function was
 * built.
 */
package com.privira.app.activity;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;

final class SubscribeCourseMapper implements rx.functions.Func1 {

    final CustomizedCourseActivity activity;
    final SubscribeCourseRequestBody body;

    SubscribeCourseMapper(CustomizedCourseActivity activity, SubscribeCourseRequestBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public final Object call(Object course) {
        return this.activity.courseService.subscribeCourse((CourseEntity) course, this.body);
    }
}
