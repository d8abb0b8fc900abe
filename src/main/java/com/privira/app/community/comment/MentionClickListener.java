package com.privira.app.community.comment;

import android.view.View;

/**
 * Opens the mention picker of the footer's mention helper; the chosen user goes in at the cursor.
 */
final class MentionClickListener implements View.OnClickListener {

    final CommentFooterController controller;

    MentionClickListener(CommentFooterController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.mentionHelper.rememberSelection();
    }
}
