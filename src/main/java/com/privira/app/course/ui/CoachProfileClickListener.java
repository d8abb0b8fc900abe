/*
 * Opens the profile screen for one coach when the clicked view is tapped, using the activity of
 * the fragment reached through the view holder given at construction.
 */
package com.privira.app.course.ui;

import android.view.View;

import com.privira.app.activity.ProfileActivity;
import com.privira.app.entity.ProfileEntity;

final class CoachProfileClickListener implements View.OnClickListener {

    final StarPlanCourseFragment.CoachViewHolder holder;

    final ProfileEntity profile;

    CoachProfileClickListener(StarPlanCourseFragment.CoachViewHolder holder, ProfileEntity profile) {
        this.holder = holder;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity.startWithEntity(holder.fragment.getActivity(), profile);
    }
}
