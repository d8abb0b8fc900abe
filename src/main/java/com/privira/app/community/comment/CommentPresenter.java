/*
 * Turns user actions on comments into data source requests, run through the request manager. Each
 * request is bound to a callback that reports back to the view. The constructor registers this
 * presenter with the view, so the view can call back into it.
 */
package com.privira.app.community.comment;

import com.privira.app.R;
import com.privira.app.entity.UserLink;
import com.privira.app.errors.ErrorHandler;
import com.privira.app.errors.RequestManager;
import com.privira.app.errors.ResourceErrorMessage;

import java.util.List;

public final class CommentPresenter implements CommentActionListener {

    CommentView view;

    private CommentDataSource dataSource;
    private RequestManager requestExecutor;
    /**
     * Maps HTTP status codes to messages: 429 to a too-fast message, 451 to a content error and
     * 403 to a banned alert. The send and delete callbacks return this handler.
     */
    ErrorHandler errorHandler = new ErrorHandler().setStatusHandler(429, new ResourceErrorMessage(R.string.comment_too_fast)).setStatusHandler(451, new ResourceErrorMessage(R.string.comment_content_error)).setStatusHandler(403, new ResourceErrorMessage(R.string.has_banned_alert));

    public CommentPresenter(CommentDataSource dataSource, RequestManager requestExecutor, CommentView view) {
        this.dataSource = dataSource;
        this.requestExecutor = requestExecutor;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public final void sendComment(final Comment replyTo, final String content, final List<UserLink> atUserLinks) {
        requestExecutor.subscribe(dataSource.postComment(replyTo, content, atUserLinks), new SendCommentCallback(this, view.getContext()));
    }

    @Override
    public final void deleteComment(final Comment comment) {
        requestExecutor.subscribe(dataSource.deleteComment(comment), new DeleteCommentCallback(this, view.getContext(), comment));
    }

    @Override
    public final void showCommentActions(final Comment comment) {
        // Showing actions first asks whether the comment may be deleted. The confirmation dialog
        // appears only if the answer is true.
        requestExecutor.subscribe(dataSource.canDelete(comment), new CheckDeleteCallback(this, view.getContext(), comment));
    }

}
