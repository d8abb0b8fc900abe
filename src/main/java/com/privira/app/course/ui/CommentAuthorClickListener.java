/*
 * Opens the profile screen for a comment's author on click, taking the context from the holder's
 * item view and the profile passed in when the listener was built.
 */
package com.privira.app.course.ui;

import android.view.View;

import com.privira.app.activity.ProfileActivity;
import com.privira.app.entity.ProfileEntity;

final class CommentAuthorClickListener implements View.OnClickListener {
    final CourseCommentViewHolder holder;
    final ProfileEntity entity;

    CommentAuthorClickListener(final CourseCommentViewHolder holder, final ProfileEntity profileEntity) {
        this.holder = holder;
        this.entity = profileEntity;
    }

    @Override
    public final void onClick(final View view) {
        ProfileActivity.startWithEntity(this.holder.itemView.getContext(), this.entity);
    }
}
