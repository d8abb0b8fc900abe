/*
 * Click handler for CourseHomeFragment: every click, whichever view it comes from, becomes a call
 * to LoginHelper.ensureLoggedInActivity with the fragment's activity.
 */
package com.privira.app.fragment.course;

import android.view.View;

import com.privira.app.util.LoginHelper;

final class CourseHomeClickListener implements View.OnClickListener {
    final CourseHomeFragment fragment;

    CourseHomeClickListener(CourseHomeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View v) {
        LoginHelper.ensureLoggedInActivity(fragment.getActivity());
    }
}
