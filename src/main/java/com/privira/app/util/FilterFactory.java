package com.privira.app.util;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.privira.app.R;

import jp.co.cyberagent.android.gpuimage.bk;
import jp.co.cyberagent.android.gpuimage.x;

public final class FilterFactory {

    /**
     * Returns null if the class cannot be instantiated or setup throws; errors are only printed.
     */
    public static x createFilter(final Context context, final Class<? extends bk> clazz) {
        final bk filter;
        try {
            filter = clazz.newInstance();
            // Every filter gets the launcher icon bitmap passed through a().
            filter.a(BitmapFactory.decodeResource(context.getResources(), R.mipmap.launcher_icon));
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
