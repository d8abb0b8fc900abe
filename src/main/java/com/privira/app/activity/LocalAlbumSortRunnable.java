/*
 * Shows the sorted album list on the UI thread once loading has finished.
 */
package com.privira.app.activity;

import java.util.List;

final class LocalAlbumSortRunnable implements Runnable {
    final LocalAlbumLoadRunnable task;
    final List albums;

    LocalAlbumSortRunnable(LocalAlbumLoadRunnable task, List entries) {
        this.task = task;
        this.albums = entries;
    }

    @Override
    public final void run() {
        // The progress dialog is hidden before the folder list is shown.
        this.task.activity.hideProgressDialog();
        // A null folder name is passed here, unlike the folder adapter's clicks, which pass the
        // clicked folder's name.
        LocalAlbumActivity.showFolder(this.task.activity, this.albums, null);
    }
}
