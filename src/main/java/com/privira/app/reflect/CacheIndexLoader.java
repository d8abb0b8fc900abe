/*
 * Runs on the background thread that LruFileCache starts, seeding its index from the files already
 * in the cache directory.
 */
package com.privira.app.reflect;

import java.io.File;

final class CacheIndexLoader implements Runnable {
    final LruFileCache cache;

    CacheIndexLoader(LruFileCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        // listFiles returns null when the directory can't be listed; the index then stays empty.
        File[] files = cache.cacheDir.listFiles();
        if (files == null) {
            return;
        }
        int size = 0;
        int count = 0;
        for (File file : files) {
            size += file.length();
            count += 1;
            cache.lastModifiedTimes.put(file, file.lastModified());
        }
        // The totals are set rather than added to.
        cache.totalSize.set(size);
        cache.fileCount.set(count);
    }
}
