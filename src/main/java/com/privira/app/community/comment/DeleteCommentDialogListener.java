/*
 * Confirms a delete from a dialog. A click on any button this listener is attached to asks the
 * controller's presenter to delete the stored comment and then dismisses the dialog. The which
 * argument is ignored.
 */
package com.privira.app.community.comment;

import android.content.DialogInterface;

final class DeleteCommentDialogListener implements DialogInterface.OnClickListener {

    final CommentFooterController controller;
    final Comment comment;

    DeleteCommentDialogListener(CommentFooterController controller, Comment comment) {
        this.controller = controller;
        this.comment = comment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        controller.presenter.deleteComment(comment);
        dialog.dismiss();
    }
}
