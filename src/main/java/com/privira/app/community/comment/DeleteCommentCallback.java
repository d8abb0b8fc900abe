/*
 * Reports a successful delete to the view; in CommentFooterPresenter this resets the input and
 * removes the comment from the list. It shares the presenter's error handler, so a 403, 429 or 451
 * reply shows its specific message.
 */
package com.privira.app.community.comment;

import android.content.Context;

import com.privira.app.errors.ContextCallback;
import com.privira.app.errors.ErrorHandler;

final class DeleteCommentCallback extends ContextCallback {

    final CommentPresenter presenter;
    final Comment comment;

    DeleteCommentCallback(CommentPresenter presenter, Context context, Comment comment) {
        super(context);
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public final void onNext(Object result) {
        presenter.view.onCommentDeleted(comment);
    }

    @Override
    public final synchronized ErrorHandler getErrorHandler() {
        return presenter.errorHandler;
    }
}
