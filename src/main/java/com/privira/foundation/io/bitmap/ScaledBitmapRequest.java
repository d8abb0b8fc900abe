/*
 * Decodes an image file downsampled toward the target size and redraws it upright according to its
 * EXIF orientation. A bounds-only decode first reads the stored size, and the EXIF tag becomes a
 * rotation or mirror matrix. The sample size is computed from the size the image will have after
 * that matrix is applied. The second decode loads the pixels, and a non-identity matrix triggers a
 * copy into a new bitmap.
 */
package com.privira.foundation.io.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.File;

/**
 * Bitmap request that scales and rotates (according to EXIF information) the
 * requested bitmap.
 * 
 */
public final class ScaledBitmapRequest extends FileBitmapRequest {

    /**
     * Reused across calls to decodeBitmap; each call resets inJustDecodeBounds and inSampleSize
     * before decoding.
     */
    protected BitmapFactory.Options options;
    
    public ScaledBitmapRequest(File file, int targetWidth, int targetHeight) {
        super(file, targetWidth, targetHeight);
    }

    @Override
    public final Bitmap loadDataFromNetwork() throws Exception {
        return decodeBitmap();
    }
    
    public final Bitmap decodeBitmap() throws Exception {

        if (options == null) {
            options = new BitmapFactory.Options();
        }
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, so the flag
        // must be cleared before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getFile().getAbsolutePath(), options);
        options.inJustDecodeBounds = false;

        ExifInterface exif = new ExifInterface(getFile().getAbsolutePath());
        Matrix exifMatrix = new Matrix();

        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            exifMatrix.postScale(-1, 1);
            break;
        case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            exifMatrix.postScale(1, -1);
            break;
        case ExifInterface.ORIENTATION_ROTATE_90:
            exifMatrix.postRotate(90);
            break;
        case ExifInterface.ORIENTATION_ROTATE_180:
            exifMatrix.postRotate(180);
            break;
        case ExifInterface.ORIENTATION_ROTATE_270:
            exifMatrix.postRotate(270);
            break;
        case ExifInterface.ORIENTATION_TRANSPOSE:
            exifMatrix.postRotate(90);
            exifMatrix.postScale(-1, 1);
            break;
        case ExifInterface.ORIENTATION_TRANSVERSE:
            exifMatrix.postRotate(270);
            exifMatrix.postScale(-1, 1);
            break;
        }

        final float[] actualDimensions = new float[] { options.outWidth, options.outHeight };
        // Mapping the size through the matrix swaps width and height for quarter turns: a 90
        // degree turn maps (4000, 3000) to (-3000, 4000), hence the abs calls.
        exifMatrix.mapPoints(actualDimensions);
        options.inSampleSize = calculateInSampleSize(Math.abs(actualDimensions[0]), Math.abs(actualDimensions[1]));
        Bitmap bitmap = BitmapFactory.decodeFile(getFile().getAbsolutePath(), options);
        if (!exifMatrix.isIdentity()) {
            final RectF input = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF output = new RectF();
            exifMatrix.mapRect(output, input);
            final Bitmap newBitmap = Bitmap.createBitmap(Math.round(output.width()), Math.round(output.height()),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(newBitmap);
            canvas.drawColor(Color.WHITE);
            // The turn moves the image into negative coordinates. For 90 degrees on a w by h
            // bitmap, output.left is -h, and translating by it shifts the result back inside the
            // new bitmap.
            canvas.translate(-output.left, -output.top);
            canvas.concat(exifMatrix);
            canvas.drawBitmap(bitmap, null, input, new FilterlessPaint(this));
            canvas.setMatrix(null);
            canvas.setBitmap(null);
            bitmap = newBitmap;
            System.gc();
        }
        
        return bitmap;
    }
}
