/*
 * The view side of the comment screen, tied to a CommentActionListener through PresenterView.
 * CommentViewHolder calls setReplyTarget when a row is tapped.
 */
package com.privira.app.community.comment;

import android.content.Context;

import com.privira.app.foundation.PresenterView;

public interface CommentView extends PresenterView<CommentActionListener> {
    
    Context getContext();

    void confirmDelete(Comment item);

    void focusInput();

    void hideKeyboard();

    void onCommentSent(Comment item);

    void onCommentDeleted(Comment replyTo);

    void setReplyTarget(Comment item);
}
