/*
 * RoboSpice listener for the course category request: on success it replaces the activity's
 * courseCategories with the result, recomputes the activity's options from them and refreshes its
 * adapter.
 */
package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.entity.course.CourseCategoryEntity;

import java.util.Collections;

/**
 * Keeps the loaded categories and shows the options of the body part category.
 */
final class CourseCategoryListener implements RequestListener<CourseCategoryEntity[]> {
    final FilterCourseActionActivity activity;

    CourseCategoryListener(FilterCourseActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(CourseCategoryEntity[] categories) {
        activity.courseCategories.clear();
        // A null result leaves the list empty, and options are still recomputed from no
        // categories.
        if (categories != null) {
            Collections.addAll(activity.courseCategories, categories);
        }
        activity.options = activity.findBodyPartOptions(activity.courseCategories);
        activity.getAdapter().notifyDataSetChanged();
    }

    /**
     * On failure the earlier categories and options stay as they were.
     */
    @Override
    public final void onRequestFailure(SpiceException e) {
    }
}
