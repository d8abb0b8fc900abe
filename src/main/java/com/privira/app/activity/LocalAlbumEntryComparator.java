package com.privira.app.activity;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Orders album entries by list size, largest first.
 */
final class LocalAlbumEntryComparator implements Comparator {
    final LocalAlbumLoadRunnable task;

    LocalAlbumEntryComparator(LocalAlbumLoadRunnable task) {
        this.task = task;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        Map.Entry obj1 = (Map.Entry) object1;
        Map.Entry obj2 = (Map.Entry) object2;
        // A null list counts as empty; equal sizes compare as 0.
        int size1 = obj1.getValue() == null ? 0 : ((List) obj1.getValue()).size();
        int size2 = obj2.getValue() == null ? 0 : ((List) obj2.getValue()).size();
        return size1 > size2 ? -1 : (size1 == size2 ? 0 : 1);
    }
}
