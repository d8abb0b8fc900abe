/*
 * Takes an emitted course id, builds a CourseEntity that carries only that id, and posts a
 * course-deleted event with it, so listeners can match the removed course by id alone.
 */
package com.privira.app.course;

import com.privira.app.event.CourseActionEvent;
import com.privira.app.entity.course.CourseEntity;

import rx.functions.Action1;

final class CourseDeleter implements Action1 {

    final CourseManager owner;

    CourseDeleter(CourseManager owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object id) {
        String courseId = (String) id;
        CourseEntity courseEntity = new CourseEntity();
        courseEntity.setId(courseId);
        CourseActionEvent.postDeleted(courseEntity);
    }
}
