/*
 * Receives the result of the custom plan request for the activity and hands a returned course to
 * BodyRearchActivity.loadCourse.
 */
package com.privira.app.dialog;

import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.entity.course.CourseEntity;

/**
 * When the custom plan is made, loads its course; a failure is shown as a toast.
 */
final class CustomPlanRequestListener implements RequestListener<CourseEntity> {

    final BodyRearchActivity activity;

    CustomPlanRequestListener(BodyRearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Every failure shows the same bad-request message, whatever its cause.
     */
    @Override
    public void onRequestFailure(SpiceException e) {
        Toast.makeText(activity, R.string.error_http_bad_request, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(CourseEntity course) {
        // A successful response with no course is ignored: nothing is loaded and no toast is
        // shown.
        if (course != null) {
            BodyRearchActivity.loadCourse(activity, course);
        }
    }
}
