/*
 * Stores the loaded source bitmap on DietHandleActivity when the image request succeeds; a failed
 * request changes nothing.
 */
package com.privira.app.activity;

import android.graphics.Bitmap;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

final class DietHandleImageRequestListener implements RequestListener {
    final DietHandleActivity activity;

    DietHandleImageRequestListener(DietHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        // The result must be a Bitmap. It replaces any bitmap stored earlier.
        this.activity.sourceBitmap = (Bitmap) result;
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
    }
}
