/*
 * Tracks files in the cache directory for least-recently-used eviction. A synchronized map holds
 * each file's last-use time, and atomic counters hold total bytes and file count. The constructor
 * starts a thread that seeds these from existing files. put registers a freshly written file and
 * evicts the oldest files until the limits fit, touch refreshes a file's use time, and getFile
 * maps a key to its file.
 */
package com.privira.app.reflect;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class LruFileCache {
    protected File cacheDir;
    final FileCacheStore owner;

    final long maxSize;
    final int maxCount;
    /**
     * Maps each file to its last-use time in milliseconds; the smallest value marks the next file
     * to evict.
     */
    final Map<File, Long> lastModifiedTimes;
    final AtomicLong totalSize;
    final AtomicInteger fileCount;

    LruFileCache(FileCacheStore owner, File cacheDir, long maxSize, int maxCount) {
        this.owner = owner;
        this.lastModifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        this.cacheDir = cacheDir;

        this.maxSize = maxSize;
        this.maxCount = maxCount;
        totalSize = new AtomicLong();
        fileCount = new AtomicInteger();

        // The index fills in asynchronously, so calls made right after construction may see empty
        // totals.
        new Thread(new CacheIndexLoader(this)).start();
    }

    /**
     * Registers a written file, evicting the oldest files while the count or size limit is exceeded.
     */
    final void put(File file) {
        int currentCount = fileCount.get();
        // Each eviction frees one slot: the tracked size drops by the evicted file's length and
        // the count drops by one.
        while (currentCount + 1 > maxCount) {
            long freedSize = evictOldest();
            totalSize.addAndGet(-freedSize);
            currentCount = fileCount.addAndGet(-1);
        }
        fileCount.addAndGet(1);

        long valueSize = file.length();
        long currentSize = totalSize.get();
        // Example: with 49,990,000 bytes tracked and a 20,000-byte file, the oldest files are
        // evicted until at least 10,000 bytes are freed.
        while (currentSize + valueSize > maxSize) {
            long freedSize = evictOldest();
            currentSize = totalSize.addAndGet(-freedSize);
        }
        totalSize.addAndGet(valueSize);
        long currentTime = System.currentTimeMillis();
        // The new file becomes the most recently used entry.
        file.setLastModified(currentTime);
        lastModifiedTimes.put(file, currentTime);
    }

    final File touch(String fileName) {
        File file = getFile(fileName);
        long currentTime = System.currentTimeMillis();
        file.setLastModified(currentTime);
        lastModifiedTimes.put(file, currentTime);
        return file;
    }

    final File getFile(String fileName) {
        // The file name is the decimal hashCode of the key, so a negative hash gives a name with a
        // leading minus sign.
        File file = new File(cacheDir, "" + fileName.hashCode());
        if (file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    final long evictOldest() {
        // An empty index frees nothing and returns 0.
        if (lastModifiedTimes.isEmpty()) {
            return 0;
        }
        Set<Map.Entry<File, Long>> entries = lastModifiedTimes.entrySet();
        File leastRecentlyUsed = null;
        Long lastUsage = null;
        long fileSize = 0;

        // Iterating a synchronizedMap's entry set requires holding the map's lock.
        synchronized (lastModifiedTimes) {
            for (Map.Entry<File, Long> entry : entries) {
                if (leastRecentlyUsed == null) {
                    leastRecentlyUsed = entry.getKey();
                    lastUsage = entry.getValue();
                } else {
                    Long lastValueUsage = entry.getValue();
                    // The comparison is strictly smaller, so on equal times the first entry
                    // iterated is kept.
                    if (lastValueUsage < lastUsage) {
                        lastUsage = lastValueUsage;
                        leastRecentlyUsed = entry.getKey();
                    }
                }
            }
        }
        // The length is read before deletion, since File.length reports 0 for a file that no
        // longer exists.
        fileSize = leastRecentlyUsed.length();
        // If deletion of an existing file fails, the index entry is kept, but the file's length is
        // still returned. Entries whose file no longer exists are dropped from the index.
        if (leastRecentlyUsed.delete() || !leastRecentlyUsed.exists()) {
            lastModifiedTimes.remove(leastRecentlyUsed);
        }
        return fileSize;
    }

}
