/*
 * Callback for the schedule screen's course request that chooses how to show the result. A
 * schedule course is bound in place, either at once or after the current course's progress is
 * reloaded. Any other course type is resolved by CourseNavigator and opened in a new screen.
 */
package com.privira.app.activity;

import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseNavigator;
import com.privira.app.entity.course.CourseEntity;

final class ScheduleCourseCallback extends RecyclerListCallback {

    final CourseScheduleActivity scheduleActivity;

    ScheduleCourseCallback(CourseScheduleActivity activity) {
        super(activity);
        this.scheduleActivity = activity;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        CourseEntity course = (CourseEntity) result;
        if (course != null) {
            // Calling equals on the literal keeps a null courseType out of the schedule branch
            // without throwing.
            if ("schedule".equals(course.courseType())) {
                if (this.scheduleActivity.type == 1) {
                    CourseScheduleActivity.bindCourse(this.scheduleActivity, course);
                    this.scheduleActivity.hideProgressDialog();
                } else {
                    // Any type other than 1 reloads the current course on the io scheduler and
                    // handles it on the main thread, where CourseProgressSubscriber takes the
                    // reminder time and binds.
                    CourseManager.getInstance().loadCurrentCourse().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new CourseProgressSubscriber(this, course));
                }
            } else {
                this.scheduleActivity.subscribeObservable(
                        CourseNavigator.resolveIntent(this.scheduleActivity.activity, course),
                        new StartActivityCallback(this, this.scheduleActivity.activity));
            }
        }
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException e) {
        // The base failure handling runs first, then the dialog shown for the request is closed.
        super.onRequestFailure(e);
        this.scheduleActivity.hideProgressDialog();
    }
}
