/*
 * Access-ordered LinkedHashMap that holds soft references to bitmaps and drops its least recently
 * accessed entry once more than 20 are present.
 */
package com.privira.app.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 软引用缓存
 *
 */
final class SoftReferenceMap extends
        LinkedHashMap<String, SoftReference<Bitmap>> {
    private static final long serialVersionUID = 1L;
    final BitmapCache owner;

    SoftReferenceMap(BitmapCache bitmapCache) {
        // Initial capacity 20, load factor 0.75, and access order, so get also moves an entry to
        // the most recent end.
        super(20, 0.75f, true);
        owner = bitmapCache;
    }

    @Override
    protected final boolean removeEldestEntry(
            Map.Entry<String, SoftReference<Bitmap>> entry) {
        // For example, the 21st put makes the size 21, and the eldest entry is removed to bring it
        // back to 20.
        if (size() > 20) {
            return true;
        }
        return false;
    }

}
