/*
 * Sets a loaded bitmap as the picture view's background and moves the check-in screen to stage 22.
 * A failed load is dropped silently, with no message and no stage change.
 */
package com.privira.app.activity.checkin;

import android.graphics.Bitmap;

final class CheckinPictureLoadListener implements com.octo.android.robospice.request.listener.RequestListener {

  final CheckinHandleActivity activity;

  CheckinPictureLoadListener(CheckinHandleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRequestSuccess(Object o) {
    Bitmap bitmap = (Bitmap) o;
    activity.pictureView.setBackgroundBitmap(bitmap);
    activity.updateStage(22);
  }

  @Override
  public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
  }
}
