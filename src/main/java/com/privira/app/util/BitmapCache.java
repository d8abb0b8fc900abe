/*
 * Two-level bitmap cache keyed by url. putBitmap stores into a size-bounded LruCache, and bitmaps
 * removed from it are kept as soft references in a second map of at most 20 entries. getBitmap
 * checks the LRU level first, then the soft level, and moves a live soft hit back into the LRU
 * level. Both levels are static fields assigned by the constructor, so one instance must be
 * created before either static method is called.
 */
package com.privira.app.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

/**
 * 图片缓存
 */
public final class BitmapCache {

    private static LruCache<String, Bitmap> lruCache;

    static LinkedHashMap<String, SoftReference<Bitmap>> softCache;

    public BitmapCache() {
        lruCache = new LruBitmapCache(this);
        softCache = new SoftReferenceMap(this);
    }

    // 从缓存中取图片
    public static Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        synchronized (lruCache) {
            bitmap = lruCache.get(url);
            if (bitmap != null) {
                // 如果找到的话，把元素移到linkedhashmap的最前面，从而保证在LRU算法中是最后被删除
                lruCache.remove(url);
                lruCache.put(url, bitmap);
                return bitmap;
            }
        }
        synchronized (softCache) {
            SoftReference<Bitmap> reference = softCache.get(url);
            if (reference != null) {
                bitmap = reference.get();
                if (bitmap != null) {
                    // 将软引用中的Bitmap对象移到LruCache中防止出现内存不够时，系统会自动回收bitmap
                    lruCache.put(url, bitmap);
                    softCache.remove(url);
                    return bitmap;
                } else {
                    // 软引用已经回收就要从linkedhashmap中把它移除
                    softCache.remove(url);
                }
            }
        }
        return null;
    }

    public static void putBitmap(String url, Bitmap bitmap) {
        if (bitmap == null) {
            // Null bitmaps are dropped without touching either level.
            return;
        }
        synchronized (lruCache) {
            lruCache.put(url, bitmap);
        }
    }
}
