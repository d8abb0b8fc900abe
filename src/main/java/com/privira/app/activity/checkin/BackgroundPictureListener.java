/*
 * Shows the result of a background bitmap load in the crop view of the video screen. Whichever way
 * the request ends, it closes the progress dialog that BackgroundPictureLoader opened.
 */
package com.privira.app.activity.checkin;

import android.graphics.Bitmap;

import com.privira.app.R;

final class BackgroundPictureListener implements com.octo.android.robospice.request.listener.RequestListener {

  final BackgroundPictureLoader loader;

  BackgroundPictureListener(BackgroundPictureLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onRequestSuccess(Object o) {
    // The bitmap service hands the decoded image over as Object, so this cast depends on the
    // request being a BitmapRequest.
    Bitmap bitmap = (Bitmap) o;
    loader.activity.cropView.setBackgroundBitmap(bitmap);
    loader.activity.progressDialog.dismiss();
  }

  @Override
  public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
    loader.activity.progressDialog.dismiss();
    // Every failure is reported with the same image-too-large message, whatever the exception
    // says.
    loader.activity.showMessage(loader.activity.getString(R.string.image_too_large));
  }
}
