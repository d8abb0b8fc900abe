/*
 * Dialog button handler that closes the dialog and then finishes CheckinLocationsActivity,
 * whichever button it is attached to.
 */
package com.privira.app.activity.checkin;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {

  final CheckinLocationsActivity activity;

  FinishOnClickListener(CheckinLocationsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
  }
}
