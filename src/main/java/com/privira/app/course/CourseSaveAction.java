/*
 * Side-effect action that saves each course entity it receives. It leaves the stream item itself
 * untouched.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;

import rx.functions.Action1;

final class CourseSaveAction implements Action1 {
    final CourseManager owner;

    CourseSaveAction(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final void call(Object object) {
        CourseEntity courseEntity = (CourseEntity) object;
        courseEntity.save();
    }
}
