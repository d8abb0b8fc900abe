/*
 * Bitmap loading service whose memory cache is sized from the heap limit.
 */
package com.privira.app.service;

import com.privira.foundation.io.BitmapSpiceService;
import com.privira.foundation.util.FormatUtils;

public class BitmapService extends BitmapSpiceService
{

    public static final String TAG = BitmapService.class.getSimpleName();

    @Override
    public final int getMemCacheSize()
    {
        // One eighth of the maximum heap, in bytes; a 256 MB limit gives 32 MB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        new StringBuilder("Memory bitmap cache size: ").append(FormatUtils.formatFileSize((long) cacheSize)).append(".");
        return cacheSize;
    }
}
