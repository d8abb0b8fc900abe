/*
 * Instantiates a two-input GPUImage filter by reflection and attaches the launcher icon as its
 * second input bitmap.
 */
package com.privira.app.util;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.privira.app.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public final class FilterFactory {

    public static GPUImageFilter createFilter(final Context context, final Class<? extends GPUImageTwoInputFilter> clazz) {
        final GPUImageTwoInputFilter filter;
        try {
            // Needs a public no-argument constructor; any failure, including in decoding the icon,
            // is printed and the method returns null, so callers must check for it.
            filter = clazz.newInstance();
            // Every filter gets the launcher icon bitmap as its second input.
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.launcher_icon));
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
