/*
 * Prepares the check-in screen and starts its loads. It adjusts the views by edit type, opens
 * checkinProgressDialog and sends the check-in request to CheckinRequestListener. When a picture
 * path exists, it also starts a bitmap decode handled by CheckinPictureListener. Both listeners
 * dismiss the same dialog, so it closes on whichever reply arrives first.
 */
package com.privira.app.activity.checkin;

import android.app.ProgressDialog;
import android.view.View;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.request.CheckinRequest;
import com.privira.foundation.io.BitmapRequest;

final class CheckinSetupRunnable implements Runnable {

  final CheckinHandleActivity activity;

  CheckinSetupRunnable(CheckinHandleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Switching on a null edit type throws NullPointerException. Types other than the two cases
    // leave the views unchanged.
    switch (activity.checkinInfo.getCheckinEditType()) {
      case "type_edit_special":
        activity.updateStage(11);
        break;
      case "type_edit_traditional":
        activity.titleView.setText(activity.checkinInfo.getProgramName());
        activity.pictureView.setVisibility(View.VISIBLE);
        activity.defaultView.setVisibility(View.GONE);
        break;
    }
    activity.checkinProgressDialog = ProgressDialog.show(activity, null, activity.getString(R.string
        .is_generate_check_in_prompt), true);
    activity.checkinProgressDialog.setCancelable(true);
    activity.checkinProgressDialog.show();
    activity.getSpiceManager().execute(new CheckinRequest(
        activity.sessionId, activity.sessionToken),
        new CheckinRequestListener(this));
    // Caps the bitmap size at 720 px, as BackgroundPictureLoader does: a 1440 px container
    // requests 720×720.
    int size = activity.container.getWidth() > 720 ? 720 : activity.container.getWidth();
    // Without a picture path, only the check-in request runs.
    if (activity.checkinInfo.getPictureFilePath() != null) {
      ((com.octo.android.robospice.SpiceManager) activity.serviceRegistry.getService(BaseActivity.BITMAP_SERVICE_NAME)).execute(new
          BitmapRequest(activity.checkinInfo.getPictureFilePath(), size, size), new CheckinPictureListener(this));
    }
  }
}
