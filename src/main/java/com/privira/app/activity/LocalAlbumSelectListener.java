/*
 * Flips a selection toggle on LocalAlbumActivity's control view. Depending on the new state it
 * refits the large image view with fitImage or fitBitmap, and it remembers the state in
 * pendingFlag.
 */
package com.privira.app.activity;

import android.view.View;

final class LocalAlbumSelectListener implements View.OnClickListener {
    final LocalAlbumActivity activity;

    LocalAlbumSelectListener(LocalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The control view becomes selected when pendingFlag is false and unselected when it is
        // true.
        this.activity.controlView.setSelected(!this.activity.pendingFlag);
        switch (v.isSelected() ? LocalAlbumActivity.REQUEST_CODE_PICK: LocalAlbumActivity.REQUEST_CODE_CROP) {
        case 1:
            this.activity.bigIconView.fitImage();
            break;
        case 2:
            this.activity.bigIconView.fitBitmap();
            break;
        }
        // The new selection state is stored so the next click flips it back.
        this.activity.pendingFlag = this.activity.controlView.isSelected();
    }
}
