/*
 * Opens the profile screen for the profile attached to a comment when its view is tapped. The
 * comment view's own context is used to start the activity.
 */
package com.privira.app.community.feed.view;

import android.view.View;

import com.privira.app.activity.ProfileActivity;
import com.privira.app.entity.ProfileEntity;

final class CommentProfileClickListener implements View.OnClickListener {

    final FeedCommentView commentView;
    final ProfileEntity profile;

    CommentProfileClickListener(FeedCommentView commentView, ProfileEntity profile) {
        this.commentView = commentView;
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        ProfileActivity.startWithEntity(commentView.getContext(), profile);
    }
}
