/*
 * Click handler that opens the customized course activity from the course home fragment, passing
 * the fixed argument 2 to that activity's intent factory.
 */
package com.privira.app.fragment.course;

import android.content.Intent;
import android.view.View;

import com.privira.app.activity.CustomizedCourseActivity;

final class CustomizedCourseClickListener implements View.OnClickListener {

    final CourseHomeFragment fragment;

    CustomizedCourseClickListener(CourseHomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = CustomizedCourseActivity.createIntent(fragment.getActivity(), 2);
        fragment.startActivity(intent);
    }

}
