/*
 * Passes the posted comment that the request yields to the view as sent; CommentFooterPresenter
 * then clears the input and inserts the comment at the top of the list. Errors go through the
 * presenter's shared error handler.
 */
package com.privira.app.community.comment;

import android.content.Context;

import com.privira.app.errors.ContextCallback;
import com.privira.app.errors.ErrorHandler;

final class SendCommentCallback extends ContextCallback {

    final CommentPresenter presenter;

    SendCommentCallback(CommentPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object result) {
        Comment comment = (Comment) result;
        presenter.view.onCommentSent(comment);
    }

    @Override
    public final synchronized ErrorHandler getErrorHandler() {
        return presenter.errorHandler;
    }
}
