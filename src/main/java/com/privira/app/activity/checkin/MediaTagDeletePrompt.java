/*
 * Asks whether to delete the dragged sticker, and hands this prompt to the OK and Cancel listeners
 * so they can reach the activity.
 */
package com.privira.app.activity.checkin;

import android.app.AlertDialog;

import com.privira.app.R;

final class MediaTagDeletePrompt implements Runnable {

    final MediaHandleActivity activity;

    MediaTagDeletePrompt(MediaHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dragging && activity.dragView != null && activity.selectedTag != null) {
            // Clearing the flag before the dialog opens makes a repeated run fail the check, so no
            // second dialog appears.
            activity.dragging = false;
            (new AlertDialog.Builder(activity))
                    .setMessage(R.string.ask_delete_sticker)
                    .setPositiveButton(android.R.string.ok, new MediaTagDeleteConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, new MediaTagDeleteCancelListener(this))
                    .create().show();
        }
    }

}
