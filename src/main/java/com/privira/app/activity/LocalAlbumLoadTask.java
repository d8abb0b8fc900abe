package com.privira.app.activity;

import com.privira.app.callback.ActionCallback;

/**
 * Starting this loads the albums, and completing it closes the activity.
 */
final class LocalAlbumLoadTask extends ActionCallback {
    final LocalAlbumActivity activity;

    LocalAlbumLoadTask(LocalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onStartLoading() {
        this.activity.loadAlbums();
    }

    @Override
    protected final void onCompleted() {
        // The base completion runs first, then the activity finishes.
        super.onCompleted();
        this.activity.finish();
    }
}
