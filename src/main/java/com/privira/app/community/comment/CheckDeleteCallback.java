/*
 * Handles the answer to a can-delete check for one comment. A true result makes the presenter's
 * view show the delete confirmation, and a false result does nothing.
 */
package com.privira.app.community.comment;

import android.content.Context;

import com.privira.app.errors.ContextCallback;

final class CheckDeleteCallback extends ContextCallback {

    final CommentPresenter presenter;
    final Comment comment;

    CheckDeleteCallback(CommentPresenter presenter, Context context, Comment comment) {
        super(context);
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public final void onNext(Object result) {
        boolean content = (Boolean) result;
        if (content) {
            presenter.view.confirmDelete(comment);
        }
    }
}
