/*
 * Handles the negative button of the sticker-delete dialog that MediaTagDeletePrompt opens,
 * leaving the tag list, counts and dragged view as they were.
 */
package com.privira.app.activity.checkin;

import android.content.DialogInterface;

/**
 * Cancel keeps the tag and only redraws the tags.
 */
final class MediaTagDeleteCancelListener implements DialogInterface.OnClickListener {

    /**
     * Kept only to reach the prompt's activity.
     */
    private final MediaTagDeletePrompt prompt;

    MediaTagDeleteCancelListener(MediaTagDeletePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This ends the drag the prompt left open.
        MediaHandleActivity.cancelDrag(prompt.activity);
    }

}
