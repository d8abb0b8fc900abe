/*
 * Keeps the footer's send button enabled only while the comment input holds text. Only
 * onTextChanged does any work, and the other two callbacks are empty.
 */
package com.privira.app.community.comment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class CommentInputWatcher implements TextWatcher {

    final CommentFooterController controller;

    CommentInputWatcher(CommentFooterController controller) {
        this.controller = controller;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty tests only for null or zero length, so input of spaces alone still
        // enables the button. SendCommentClickListener trims the text and rejects that case.
        if (!TextUtils.isEmpty(s)) {
            controller.footerView.sendComment.setEnabled(true);
        } else {
            controller.footerView.sendComment.setEnabled(false);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
