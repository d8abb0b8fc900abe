/*
 * Shows a loaded bitmap in LocalAlbumActivity's large image view, or a toast if the load request
 * fails.
 */
package com.privira.app.activity;

import android.graphics.Bitmap;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.util.ToastHelper;

final class LocalAlbumBackgroundRequestListener implements RequestListener {
    final LocalAlbumActivity activity;

    LocalAlbumBackgroundRequestListener(LocalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        // The RoboSpice result must be a Bitmap or this cast throws.
        Bitmap bitmap = (Bitmap) result;
        this.activity.bigIconView.setBackgroundBitmap(bitmap);
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        // On failure the large image view is left unchanged.
        ToastHelper.showToast(this.activity.activity, this.activity.getString(R.string.image_too_large));
    }
}
