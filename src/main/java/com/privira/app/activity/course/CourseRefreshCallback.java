/*
 * Connects the course market fragment to the shared refresh controller and, once a refresh
 * finishes, has the fragment check whether its list is empty.
 */
package com.privira.app.activity.course;

import com.privira.app.foundation.RefreshController;

final class CourseRefreshCallback extends RefreshController {

    final CourseMarketFragment fragment;

    CourseRefreshCallback(CourseMarketFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        fragment.isListEmpty();
    }
}
