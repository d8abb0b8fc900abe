/*
 * Orders folder names by how many images each holds, largest first, for use with Collections.sort.
 */
package com.privira.app.activity;

import java.util.Comparator;

final class LocalAlbumFolderComparator implements Comparator {
    final LocalAlbumFolderAdapter adapter;

    LocalAlbumFolderComparator(LocalAlbumFolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object leftFolder, Object rightFolder) {
        // Counts come from the media manager on each comparison, so they reflect its contents at
        // sort time.
        Integer leftCount = this.adapter.activity.mediaManager.getImagesInFolder((String) leftFolder).size();
        Integer rightCount = this.adapter.activity.mediaManager.getImagesInFolder((String) rightFolder).size();
        // Comparing right to left gives descending order. For example, 8 images against 3 returns
        // a negative value, so the 8-image folder sorts first.
        return rightCount.compareTo(leftCount);
    }
}
