/*
 * Collects the media manager's folders, sorts them by item count with the largest first, and hands
 * the sorted entries to LocalAlbumSortRunnable on the UI thread.
 */
package com.privira.app.activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

final class LocalAlbumLoadRunnable implements Runnable {
    final LocalAlbumActivity activity;

    LocalAlbumLoadRunnable(LocalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map mediaItemsMap = this.activity.mediaManager.getFolders();
        // The map's entries are copied into a list because Collections.sort needs a List.
        ArrayList mediaItemsList = new ArrayList(mediaItemsMap.entrySet());
        Collections.sort(mediaItemsList, new LocalAlbumEntryComparator(this));
        // Display work is posted with runOnUiThread because views may only be changed on the main
        // thread.
        this.activity.runOnUiThread(new LocalAlbumSortRunnable(this, mediaItemsList));
    }
}
