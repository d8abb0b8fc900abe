/*
 * Base for RoboSpice requests that produce a Bitmap thumbnail from a file. Holds a target maximum
 * width and height, where SIZE_AUTO means that axis is unconstrained, and provides a sample-size
 * calculation subclasses use when decoding.
 */
package com.privira.foundation.io.media;

import android.graphics.Bitmap;

import com.octo.android.robospice.request.SpiceRequest;

import java.io.File;

public abstract class MediaThumbnailRequest extends SpiceRequest<Bitmap> {
    public static final int SIZE_AUTO = 0;

    protected File mFile;
    protected int mWidth;
    protected int mHeight;

    public MediaThumbnailRequest(File file) {
        this(file, SIZE_AUTO, SIZE_AUTO);
    }

    public MediaThumbnailRequest(File file, int maxWidth, int maxHeight) {
        super(Bitmap.class);
        mFile = file;
        mWidth = maxWidth;
        mHeight = maxHeight;
    }

    public File getFile() {
        return mFile;
    }

    /**
     * Example: source 4000x3000 with target 800 by SIZE_AUTO divides the width, round(4000/800) =
     * 5; with both set, 3000x4000 against 600x600 uses the smaller width, round(3000/600) = 5.
     */
    protected int calculateInSampleSize(float dmWidth, float dmHeight) {
        int inSampleSize = 1;
        // Downsample only when larger than the target and at least one target dimension is set
        if ((dmHeight > mHeight || dmWidth > mWidth) && (mWidth != SIZE_AUTO || mHeight != SIZE_AUTO)) {
            if (mWidth == SIZE_AUTO) {
                inSampleSize = Math.round(dmHeight / mHeight);
            } else if (mHeight == SIZE_AUTO) {
                inSampleSize = Math.round(dmWidth / mWidth);
            } else if (dmWidth < dmHeight) {
                inSampleSize = Math.round(dmWidth / mWidth);
            } else {
                inSampleSize = Math.round(dmHeight / mHeight);
            }
        }
        return inSampleSize;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Later calls to calculateInSampleSize read this value, so a change before the load runs
     * alters the decode size.
     */
    public void setHeight(int height) {
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }
}
