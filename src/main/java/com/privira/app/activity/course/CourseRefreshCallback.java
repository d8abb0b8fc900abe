package com.privira.app.activity.course;

import com.privira.app.foundation.RefreshController;

final class CourseRefreshCallback extends RefreshController {

    final CourseMarketFragment activity;

    CourseRefreshCallback(CourseMarketFragment fragment) {
        super(fragment);
        activity = fragment;
    }

    @Override
    public final void onFinished() {
        // This runs when a refresh ends. The result is not used here.
        activity.isListEmpty();
    }
}
