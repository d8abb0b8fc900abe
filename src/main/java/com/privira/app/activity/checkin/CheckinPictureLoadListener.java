package com.privira.app.activity.checkin;

import android.graphics.Bitmap;

/**
 * On success it shows the picture and moves to stage 22; failures are ignored.
 */
final class CheckinPictureLoadListener implements com.octo.android.robospice.e.a.c_2 {

  final CheckinHandleActivity activity;

  CheckinPictureLoadListener(CheckinHandleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Object o) {
    Bitmap bitmap = (Bitmap) o;
    activity.pictureView.setBackgroundBitmap(bitmap);
    activity.updateStage(22);
  }

  @Override
  public void a(com.octo.android.robospice.c.a.e spiceException) {
  }
}
