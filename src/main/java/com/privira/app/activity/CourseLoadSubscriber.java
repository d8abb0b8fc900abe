/*
 * Rx subscriber that loads a course into the schedule screen. It shows a progress dialog on start,
 * then stores the emitted course and its start and reminder times in the activity and binds it.
 * Completion or an error hides the dialog.
 */
package com.privira.app.activity;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.util.DateUtils;

final class CourseLoadSubscriber extends rx.Subscriber {
    final CourseScheduleActivity activity;

    CourseLoadSubscriber(CourseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object course) {
        this.activity.course = (CourseEntity) course;
        CourseProgressEntity courseProgress = this.activity.course.courseProgress();
        if (courseProgress != null) {
            this.activity.startDate = courseProgress.startTime();
            this.activity.notifyTime = courseProgress.notificationTime();
        } else {
            // Without progress data the start date falls back to today, and notifyTime keeps
            // whatever value it already had.
            this.activity.startDate = DateUtils.today().getTime();
        }
        CourseScheduleActivity.bindCourse(this.activity, (CourseEntity) course);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.showProgressDialog();
    }

    @Override
    public final void onCompleted() {
        this.activity.hideProgressDialog();
    }

    @Override
    public final void onError(Throwable e) {
        this.activity.hideProgressDialog();
    }
}
