/*
 * Receives the result of the banner bitmap request for DietHandleActivity. On success it shows the
 * bitmap, caches it on the activity and resizes the banner and background views. On failure it
 * shows a toast. The progress dialog is dismissed in both cases.
 */
package com.privira.app.activity;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.ToastHelper;

final class DietHandleBannerRequestListener implements RequestListener {
    final DietHandleActivity activity;

    DietHandleBannerRequestListener(DietHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        // The RoboSpice request must produce a Bitmap, otherwise this cast throws.
        Bitmap bitmap = (Bitmap) result;
        this.activity.progressDialog.dismiss();
        this.activity.imageViewBg.setBackgroundBitmap(bitmap);
        // The bitmap is kept on the activity so later code can reuse it without loading it again.
        this.activity.cachedBitmap = bitmap;
        ViewGroup.LayoutParams bannerLayout = this.activity.banner_layout.getLayoutParams();
        // Setting the banner height to the screen width makes the banner as tall as the screen is
        // wide, for example 1080 px on a screen 1080 px wide.
        bannerLayout.height = ScreenMetrics.INSTANCE.getScreenWidth();
        this.activity.banner_layout.setLayoutParams(bannerLayout);
        ViewGroup.LayoutParams bkgLayout = this.activity.imageViewBg.getLayoutParams();
        // Width and height of the background view are both set to the banner's layout width, which
        // makes that view square.
        bkgLayout.height = bkgLayout.width = bannerLayout.width;
        this.activity.imageViewBg.setLayoutParams(bkgLayout);
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        ToastHelper.showToast(this.activity.activity, this.activity.getString(R.string.image_too_large));
        this.activity.progressDialog.dismiss();
    }
}
