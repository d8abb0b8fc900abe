/*
 * Handles a finished course-list request by giving the returned array to the fragment.
 */
package com.privira.app.activity.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.ListCallback;

final class CourseListCallback extends ListCallback<CourseEntity[]> {

    final CourseMarketFragment activity;

    CourseListCallback(CourseMarketFragment activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(CourseEntity[] retObj) {
        // The base handling, built around the same fragment, runs first, so the fragment sees the
        // new items only after it.
        super.onRequestSuccess(retObj);
        activity.handleNewItems(retObj);
    }
}
