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
        // Never returns 0: any null list or unequal-or-equal sizes resolve to -1 or 1.
        return obj2.getValue() == null || obj1.getValue() == null || !(((List) obj1.getValue()).size() < ((List) obj2.getValue()).size()) ? -1 : 1;
    }
}
