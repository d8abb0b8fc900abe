package com.privira.app.activity.checkin;

import android.graphics.Bitmap;

import com.privira.app.R;

/**
 * Picture result for the setup step; both paths close the shared dialog.
 */
final class CheckinPictureListener implements com.octo.android.robospice.e.a.c_2 {

  final CheckinSetupRunnable setup;

  CheckinPictureListener(CheckinSetupRunnable setup) {
    this.setup = setup;
  }

  @Override
  public void a(Object o) {
    Bitmap bitmap = (Bitmap) o;
    setup.activity.checkinProgressDialog.dismiss();
    setup.activity.pictureView.setBackgroundBitmap(bitmap);
  }

  @Override
  public void a(com.octo.android.robospice.c.a.e spiceException) {
    setup.activity.showErrorMessage(setup.activity.getString(R.string.image_too_large));
    setup.activity.checkinProgressDialog.dismiss();
  }
}
