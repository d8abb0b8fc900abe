/*
 * Refresh controller bound to the course home fragment; once a refresh finishes, it asks the
 * fragment to run its empty-list check.
 */
package com.privira.app.fragment.course;

import com.privira.app.foundation.RefreshController;

final class CourseHomeReloadTask extends RefreshController {

    final CourseHomeFragment fragment;

    CourseHomeReloadTask(CourseHomeFragment fragment) {
        super(fragment);

        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.isListEmpty();
    }

}
