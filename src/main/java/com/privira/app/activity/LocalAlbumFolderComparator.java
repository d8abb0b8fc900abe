package com.privira.app.activity;

import java.util.Comparator;

/**
 * Orders folder names by item count, largest first.
 */
final class LocalAlbumFolderComparator implements Comparator {
    final LocalAlbumFolderAdapter adapter;

    LocalAlbumFolderComparator(LocalAlbumFolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object object2, Object object3) {
        Integer objBuckets = this.adapter.activity.mediaManager.getImagesInFolder((String) object2).size();
        Integer object2Buckets = this.adapter.activity.mediaManager.getImagesInFolder((String) object3).size();
        // The arguments are swapped, so 10 items sort before 3.
        return object2Buckets.compareTo(objBuckets);
    }
}
