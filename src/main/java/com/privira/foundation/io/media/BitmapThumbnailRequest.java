/*
 * Decodes an image file into a downsampled Bitmap that is upright according to its EXIF
 * orientation tag. A bounds-only decode reads the stored size, which is mapped through the
 * orientation matrix so the sample size is computed against the displayed width and height. The
 * file is then decoded for real at that sample size. When the orientation is not identity, the
 * decoded image is redrawn through the matrix into a new ARGB_8888 bitmap, with the preDraw and
 * postDraw hooks around it. Decode options can be supplied through setDecodeOptions before the
 * request runs, and each load mutates them.
 */
package com.privira.foundation.io.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.File;

public class BitmapThumbnailRequest extends MediaThumbnailRequest {

    /**
     * Created lazily when no options were supplied; inJustDecodeBounds and inSampleSize are
     * overwritten on every load.
     */
    protected BitmapFactory.Options mOptions;

    public BitmapThumbnailRequest(File file) {
        this(file, SIZE_AUTO, SIZE_AUTO);
    }

    public BitmapThumbnailRequest(File file, int maxWidth, int maxHeight) {
        super(file, maxWidth, maxHeight);
    }

    @Override
    public Bitmap loadDataFromNetwork() throws Exception {
        if (mOptions == null) {
            mOptions = new BitmapFactory.Options();
        }
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        mOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getFile().getAbsolutePath(), mOptions);
        mOptions.inJustDecodeBounds = false;

        final ExifInterface exif = new ExifInterface(getFile().getAbsolutePath());
        final Matrix exifMatrix = getExifTransformMatrix(exif);

        // Mapping the size through the matrix swaps axes for quarter turns: 4000x3000 rotated 90
        // maps to (-3000, 4000), and abs gives 3000x4000.
        final float[] dimen = new float[] {mOptions.outWidth, mOptions.outHeight};
        exifMatrix.mapPoints(dimen);
        mOptions.inSampleSize = calculateInSampleSize(Math.abs(dimen[0]), Math.abs(dimen[1]));

        Bitmap bmp = BitmapFactory.decodeFile(getFile().getAbsolutePath(), mOptions);

        // decodeFile yields null when the file is not a decodable image, and the exception fails
        // the request.
        if (bmp == null) {
            throw new RuntimeException("invalid bitmap file");
        }

        if (!exifMatrix.isIdentity()) {
            // mapRect gives the bounding box of the rotated image, whose left or top can be
            // negative; the translate below moves it back to the origin.
            final RectF srcRect = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
            final RectF dstRect = new RectF();
            exifMatrix.mapRect(dstRect, srcRect);

            final Bitmap decorated = Bitmap.createBitmap(Math.round(dstRect.width()), Math.round(dstRect.height()), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(decorated);
            // The new bitmap starts transparent, so the background is painted before the image.
            preDraw(canvas);
            canvas.translate(-dstRect.left, -dstRect.top);
            canvas.concat(exifMatrix);
            canvas.drawBitmap(bmp, null, srcRect, new Paint() {
                {
                    setAntiAlias(false);
                    setFilterBitmap(false);
                    setDither(false);
                }
            });
            // Resets the transform so postDraw works in the output bitmap's own unrotated
            // coordinates.
            canvas.setMatrix(null);
            postDraw(canvas);
            canvas.setBitmap(null);
            System.gc();

            bmp = decorated;
        }

        return bmp;
    }

    /**
     * Default fill is white; override to change the background behind a reoriented image.
     */
    public void preDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
    }

    /**
     * Hook for drawing over the finished image; only called when the image was reoriented.
     */
    public void postDraw(Canvas canvas) {

    }

    /**
     * Takes effect only if set before loadDataFromNetwork, and the given object is modified during
     * each load.
     */
    public void setDecodeOptions(BitmapFactory.Options options) {
        mOptions = options;
    }

    /**
     * Missing, normal or unknown orientation values leave the identity matrix, which skips the
     * redraw step; transpose and transverse rotate 90 then mirror on one axis.
     */
    private Matrix getExifTransformMatrix(ExifInterface exif) {
        final Matrix matrix = new Matrix();
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate(90);
                matrix.postScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_UNDEFINED:
            default:
                break;
        }
        return matrix;
    }
}
