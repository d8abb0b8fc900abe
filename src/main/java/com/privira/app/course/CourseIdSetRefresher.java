/*
 * Replaces the owner's subscribed course ids with those of the received course list. The ids are
 * cleared first, so an empty list leaves them empty and courses that are no longer listed drop
 * out.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;

import java.util.List;

import rx.functions.Action1;

final class CourseIdSetRefresher implements Action1 {
    final CourseManager owner;

    CourseIdSetRefresher(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final void call(Object object) {
        List list = (List) object;
        this.owner.subscribedCourseIds.clear();
        for (CourseEntity courseEntity : (List<CourseEntity>) list) {
            this.owner.subscribedCourseIds.add(courseEntity.id());
        }
    }
}
