/*
 * Runnable that opens a cancelable wait dialog and then asks the bitmap SpiceManager to decode the
 * transmission's picture file. The result goes to BackgroundPictureListener, which closes that
 * same dialog.
 */
package com.privira.app.activity.checkin;

import android.app.ProgressDialog;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.foundation.io.BitmapRequest;

final class BackgroundPictureLoader implements Runnable {

  final VideoHandleActivity activity;

  BackgroundPictureLoader(VideoHandleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.please_wait_loading), true);
    activity.progressDialog.setCancelable(true);
    // Caps the requested square size at 720 px. A 1080 px wide crop view asks for 720×720, and a
    // 600 px one asks for 600×600.
    int size = activity.cropView.getWidth() > 720 ? 720 : activity.cropView.getWidth();
    ((com.octo.android.robospice.SpiceManager) activity.serviceRegistry.getService(BaseActivity.BITMAP_SERVICE_NAME)).execute(new
        BitmapRequest(activity.transmission.getPictureFilePath(), size, size), new BackgroundPictureListener(this));
  }
}
