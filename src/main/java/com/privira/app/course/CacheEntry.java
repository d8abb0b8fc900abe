/*
 * Pairs a cache key with a file, tied to the CourseDownloadManager that owns the entry.
 */
package com.privira.app.course;

import java.io.File;

final class CacheEntry {
    final CourseDownloadManager owner;
    String key;
    File file;

    public CacheEntry(CourseDownloadManager owner, String key, File file) {
        this.owner = owner;
        this.key = key;
        this.file = file;
    }
}
