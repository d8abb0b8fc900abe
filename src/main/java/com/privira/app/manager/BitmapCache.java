/*
 * LRU bitmap cache whose capacity is counted in bytes; MediaLoader sets the capacity.
 */
package com.privira.app.manager;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapCache extends LruCache {

    final MediaLoader loader;

    BitmapCache(MediaLoader loader, int size) {
        super(size);
        this.loader = loader;
    }

    @Override
    protected final int sizeOf(Object key, Object bitmap) {
        // Counts 4 bytes per pixel whatever the bitmap's config; for example, a 100×200 bitmap
        // counts as 80,000.
        return ((Bitmap) bitmap).getHeight() *
                    ((Bitmap) bitmap).getWidth() * 4;
    }
}
