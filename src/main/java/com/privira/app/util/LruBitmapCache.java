package com.privira.app.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;

/**
 * 近期缓存
 *
 */
final class LruBitmapCache extends LruCache<String, Bitmap> {
	final BitmapCache cache;

	LruBitmapCache(BitmapCache object) {
		// The budget is 4 MiB, counted in bytes by sizeOf.
		super(4 * 1024 * 1024);
		cache = object;
	}

	/**
	 * Notify the removed entry that is no longer being cached
	 */
	@Override
	protected final void entryRemoved(boolean evicted, String key, Bitmap oldValue,
			Bitmap newValue) {
		// Runs on eviction and on replacement or remove(), so the remove/put in getBitmap also
		// parks a soft copy.
		if (oldValue != null)
			// The removed entry is a Bitmap, add it to the soft reference map
			BitmapCache.softCache.put(key, new SoftReference<Bitmap>(oldValue));
	}

	@Override
	protected final int sizeOf(String key, Bitmap bitmap) {
		// Example: a 100x100 ARGB_8888 bitmap has 400 row bytes, so 400 * 100 = 40000 bytes.
		return bitmap != null ? bitmap.getRowBytes() * bitmap.getHeight() : 0;
	}

}
