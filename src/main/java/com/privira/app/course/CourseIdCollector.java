/*
 * Adds the id of each course in the received list to the owner's subscribed ids. The ids are not
 * cleared first, so ids from earlier lists stay.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;

import java.util.List;

import rx.functions.Action1;

final class CourseIdCollector implements Action1 {
    final CourseManager owner;

    CourseIdCollector(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final void call(Object object) {
        for (CourseEntity courseEntity : (List<CourseEntity>) object) {
            this.owner.subscribedCourseIds.add(courseEntity.id());
        }
    }
}
