/*
 * Opens the course market screen when the all-courses button is tapped, launching from the
 * fragment held by the holder.
 */
package com.privira.app.fragment.course;

import android.content.Intent;
import android.view.View;

import com.privira.app.activity.course.CourseMarketActivity;

final class AllCoursesClickListener implements View.OnClickListener {

    final AllCoursesHolder holder;
    final CourseMarketHomeFragment fragment;

    AllCoursesClickListener(AllCoursesHolder holder, CourseMarketHomeFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The intent is built without arguments, so nothing from the tapped row reaches the new
        // screen.
        holder.fragment.startActivity(CourseMarketActivity.createIntent());
    }
}
