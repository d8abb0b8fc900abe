/*
 * Handles the send tap. When the login check passes, blank input is refused with a toast;
 * otherwise the text, the reply target and the mentioned users go to the presenter.
 */
package com.privira.app.community.comment;

import android.text.TextUtils;
import android.view.View;

import com.privira.app.R;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.ToastHelper;

/**
 * 发送评论
 */
final class SendCommentClickListener implements View.OnClickListener {

    final CommentFooterController controller;

    SendCommentClickListener(CommentFooterController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // When this check returns false, the tap does nothing more.
        if (LoginHelper.ensureLoggedInView(controller.fragmentManager, v)) {
            // Only the trimmed text is tested; the content sent on the next lines keeps its
            // spaces.
            if (TextUtils.isEmpty(controller.editText.getText().toString().trim())) {
                ToastHelper.showToastFromResource(controller.getContext(), R.string.empty_comment_content);
                return;
            }
            String content = controller.editText.getText().toString();
            // The input's tag holds the reply target as a Comment; a null tag means a top-level
            // comment.
            Object tag = controller.editText.getTag();
            if (tag == null) {
                controller.presenter.sendComment(null, content, controller.mentionHelper.getMentionedUsers());
            } else {
                controller.presenter.sendComment((Comment) tag, content, controller.mentionHelper.getMentionedUsers());
            }
        }
    }
}
