package com.privira.app.activity.course;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.entity.course.CourseEntity;

/**
 * Shows the course loaded by id; without it the screen has nothing to show and closes.
 */
final class CourseDetailRequestListener implements RequestListener<CourseEntity> {
    final CourseDetailInitActivity activity;

    CourseDetailRequestListener(CourseDetailInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(CourseEntity course) {
        activity.course = course;
        activity.showCourseFragment();
    }

    @Override
    public final void onRequestFailure(SpiceException e) {
        activity.finish();
    }
}
