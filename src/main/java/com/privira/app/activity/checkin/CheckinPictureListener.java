/*
 * Applies the decoded check-in picture to the picture view, or reports an image-too-large error.
 * Either way it dismisses checkinProgressDialog, which CheckinSetupRunnable opened and
 * CheckinRequestListener also dismisses.
 */
package com.privira.app.activity.checkin;

import android.graphics.Bitmap;

import com.privira.app.R;

final class CheckinPictureListener implements com.octo.android.robospice.request.listener.RequestListener {

  final CheckinSetupRunnable setup;

  CheckinPictureListener(CheckinSetupRunnable setup) {
    this.setup = setup;
  }

  @Override
  public void onRequestSuccess(Object o) {
    Bitmap bitmap = (Bitmap) o;
    setup.activity.checkinProgressDialog.dismiss();
    setup.activity.pictureView.setBackgroundBitmap(bitmap);
  }

  @Override
  public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
    // Any failure gets the same message, whatever the exception holds.
    setup.activity.showErrorMessage(setup.activity.getString(R.string.image_too_large));
    setup.activity.checkinProgressDialog.dismiss();
  }
}
