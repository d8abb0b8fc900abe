package com.privira.app.activity;

import android.content.DialogInterface;

import com.privira.app.entity.extra.TagInfo;

/**
 * Handles confirmation of a tag removal, with the tag to remove fixed when the listener is built.
 */
final class AddMediaTagsConfirmListener implements DialogInterface.OnClickListener {
    final AddMediaTagsActivity activity;
    final TagInfo tagInfo;

    AddMediaTagsConfirmListener(AddMediaTagsActivity activity, TagInfo tagInfo) {
        this.activity = activity;
        this.tagInfo = tagInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed and the progress dialog shown before removeTag starts, so the
        // progress indicator is already up while the removal runs.
        dialog.dismiss();
        this.activity.showProgressDialog();
        this.activity.removeTag(this.tagInfo);
    }
}
