package com.privira.app.activity.checkin;

import android.support.v7.app.AlertDialog;

import com.privira.app.R;

/**
 * Runs after a long press on a tag that is still held without moving: asks whether to delete the
 * tag.
 */
final class StickerDeletePrompt implements Runnable {
    final BaseAddTagActivity activity;

    StickerDeletePrompt(BaseAddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isClick && activity.selectedTag != null) {
            activity.isClick = false;
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.ask_delete_sticker)
                    .setPositiveButton(android.R.string.ok, new TagDeleteConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, new DismissRefreshListener(this))
                    .create().show();
        }
    }
}
