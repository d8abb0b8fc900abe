package com.privira.app;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Test stand-in for GPUImage's OpenGL renderer. Robolectric has no OpenGL ES: GPUImage's
 * constructor refuses to run ("OpenGL ES 2.0 is not supported on this phone"), and with GL ES 2.0
 * claimed its EGL classes have no native code (UnsatisfiedLinkError). Under this shadow the image
 * comes back unchanged and the filter last set is remembered, so a screen's filter flow runs up to
 * the GPU.
 */
@Implements(GPUImage.class)
public class PhotoGpuImageShadow {

    /** The filter the app last handed to a GPUImage. */
    public static GPUImageFilter lastFilter;

    private Bitmap image;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        lastFilter = filter;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied() {
        return image == null ? null : image.copy(Bitmap.Config.ARGB_8888, false);
    }
}
