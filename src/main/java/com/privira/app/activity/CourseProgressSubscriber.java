/*
 * Subscriber for the current-course reload started by ScheduleCourseCallback: it takes only the
 * reminder time from the reloaded course and binds the course given at construction, hiding the
 * progress dialog on completion or error.
 */
package com.privira.app.activity;

import com.privira.app.entity.course.CourseEntity;

final class CourseProgressSubscriber extends rx.Subscriber {

    final ScheduleCourseCallback parent;
    final CourseEntity course;

    CourseProgressSubscriber(ScheduleCourseCallback parent, CourseEntity entity) {
        this.parent = parent;
        this.course = entity;
    }

    @Override
    public final void onNext(Object courseEntity) {
        this.parent.scheduleActivity.notifyTime = ((CourseEntity) courseEntity).courseProgress().notificationTime();
        CourseScheduleActivity.bindCourse(this.parent.scheduleActivity, course);
    }

    @Override
    public final void onCompleted() {
        this.parent.scheduleActivity.hideProgressDialog();
    }

    @Override
    public final void onError(Throwable ex) {
        // On an error the trace is printed and the dialog closed; the screen keeps its earlier
        // binding.
        ex.printStackTrace();
        this.parent.scheduleActivity.hideProgressDialog();
    }
}
