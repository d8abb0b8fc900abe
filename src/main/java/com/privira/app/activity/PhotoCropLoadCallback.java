/*
 * Completes loading of the crop source image. On success the bitmap becomes the crop view's
 * background. On both paths the progress dialog is dismissed and a short toast reports the
 * outcome.
 */
package com.privira.app.activity;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Listener to asynchronous image loading operations.
 */
final class PhotoCropLoadCallback implements RequestListener {

    final PhotoCropActivity activity;

    PhotoCropLoadCallback(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Object result) {
        Bitmap bitmap = (Bitmap) result;
        activity.cropView.setBackgroundBitmap(bitmap);
        activity.progressDialog.dismiss();
        Toast toast = Toast.makeText(activity, "加载成功", Toast.LENGTH_SHORT);
        // The success toast sits at the bottom of the screen, while the failure toast below is
        // centered.
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    @Override
    public void onRequestFailure(SpiceException exception) {
        activity.progressDialog.dismiss();
        Toast toast = Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
