/*
 * Orders album map entries so the entry with the longest media list comes first, for use with
 * Collections.sort.
 */
package com.privira.app.activity;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class LocalAlbumEntryComparator implements Comparator {
    final LocalAlbumLoadRunnable task;

    LocalAlbumEntryComparator(LocalAlbumLoadRunnable task) {
        this.task = task;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Map.Entry leftEntry = (Map.Entry) o1;
        Map.Entry rightEntry = (Map.Entry) o2;
        // A null list counts as empty; equal sizes compare as 0.
        int leftSize = leftEntry.getValue() == null ? 0 : ((List) leftEntry.getValue()).size();
        int rightSize = rightEntry.getValue() == null ? 0 : ((List) rightEntry.getValue()).size();
        // Larger lists sort earlier. For example, with sizes 5 and 3 this returns -1, so the
        // 5-item album comes first.
        return leftSize > rightSize ? -1 : (leftSize == rightSize ? 0 : 1);
    }
}
