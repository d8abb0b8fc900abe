package com.privira.app.activity;

import com.privira.app.errors.ActionCallback;

/**
 * Granted storage permission loads the albums; a refusal shows the error and closes the activity.
 */
final class LocalAlbumLoadTask extends ActionCallback {
    final LocalAlbumActivity activity;

    LocalAlbumLoadTask(LocalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        this.activity.mTabContainer.setSelectedTab(this.activity.currentMode);
        LocalAlbumActivity.switchMode(this.activity, this.activity.currentMode);
    }

    @Override
    public final void showPermissionError() {
        // The base error message is shown first, then the activity finishes.
        super.showPermissionError();
        this.activity.finish();
    }
}
