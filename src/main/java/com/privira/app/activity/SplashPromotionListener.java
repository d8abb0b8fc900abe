/*
 * Shows a downloaded promotion bitmap in the splash screen's promotion image view. A failed
 * download is ignored and leaves that view as it was.
 */
package com.privira.app.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;

final class SplashPromotionListener implements RequestListener<Bitmap> {

    final SplashActivity activity;

    SplashPromotionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Bitmap bitmap) {
        ((ImageView) this.activity.findViewById(R.id.promotion)).setImageBitmap(bitmap);
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
    }

}
