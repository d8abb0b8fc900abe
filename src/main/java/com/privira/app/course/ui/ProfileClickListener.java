/*
 * Opens the profile screen for the stored profile entity through ProfileActivity.startWithEntity,
 * using the context captured at construction, whenever the view it is attached to is clicked.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.view.View;

import com.privira.app.activity.ProfileActivity;
import com.privira.app.entity.ProfileEntity;

final class ProfileClickListener implements View.OnClickListener
{
    final CommentHeaderViewHolder holder;
    final Context context;
    final ProfileEntity profile;

    ProfileClickListener(CommentHeaderViewHolder holder, Context context, ProfileEntity profile)
    {
        this.holder = holder;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view)
    {
        ProfileActivity.startWithEntity(context, profile);
    }
}
