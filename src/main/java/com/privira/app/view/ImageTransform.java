/*
 * Holds a bitmap together with a matrix, which starts as the identity matrix.
 */
package com.privira.app.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ImageTransform {

    public Bitmap bitmap;

    public Matrix matrix = new Matrix();
}
