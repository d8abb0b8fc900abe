/*
 * Listens for a course request made for the activity; only success has an effect, a broadcast of
 * the refresh action sent through the activity.
 */
package com.privira.app.dialog;

import android.content.Intent;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.entity.course.CourseEntity;

/**
 * Once the new plan's course is loaded, tells the course home to show it.
 */
final class CourseRequestListener implements RequestListener<CourseEntity> {

    final BodyRearchActivity activity;

    CourseRequestListener(BodyRearchActivity activity, CourseEntity course) {
        this.activity = activity;
    }

    /**
     * A failed load does nothing, so the course home keeps showing what it had.
     */
    @Override
    public void onRequestFailure(SpiceException e) {
    }

    @Override
    public void onRequestSuccess(CourseEntity loaded) {
        activity.sendBroadcast(new Intent("action_refresh_course_home"));
    }
}
