package com.privira.app.community.comment;

import android.content.Context;

import com.privira.app.foundation.PresenterView;

/**
 * View side of the comment screen, driven by the presenter.
 */
public interface CommentView extends PresenterView<CommentActionListener> {
    
    Context getContext();

    void showDeleteDialog(Comment item);

    void showLoading();

    void hideLoading();

    void showReplyTo(Comment item);

    void scrollToComment(Comment replyTo);

    void onCommentClick(Comment item);
}
