/*
 * Base for requests that load a Bitmap from a file toward a target size; subclasses use
 * calculateInSampleSize to pick the decode downsampling factor from the image's dimensions.
 */
package com.privira.foundation.io.bitmap;

import android.graphics.Bitmap;

import com.octo.android.robospice.request.SpiceRequest;

import java.io.File;

public abstract class FileBitmapRequest extends SpiceRequest<Bitmap> {
    
    protected File file;
    protected int targetWidth;
    protected int targetHeight;

    public FileBitmapRequest(File file, int targetWidth, int targetHeight) {
        super(Bitmap.class);
        this.file = file;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public final File getFile() {
        return file;
    }
    
    /**
     * Returns the larger rounded ratio of actual to target size, or 1 when the image already fits
     * both targets or both targets are 0; a 0 target leaves that side unconstrained. Example:
     * 4000x3000 against 1000x1000 gives width ratio 4 and height ratio 3, so 4.
     */
    protected final int calculateInSampleSize(float actualWidth, float actualHeight) {

        if ((actualHeight > targetHeight || actualWidth > targetWidth) && (targetWidth != 0 || targetHeight != 0)) {

            if (targetWidth == 0) {
                return Math.round(actualHeight / (float) (targetHeight));
            }

            if (targetHeight == 0) {
                return Math.round(actualWidth / (float) (targetWidth));
            }

            int heightRatio = Math.round(actualHeight / (float) targetHeight);
            int widthRatio = Math.round(actualWidth / (float) targetWidth);
            return Math.max(heightRatio, widthRatio);
        }

        return 1;
    }
}
