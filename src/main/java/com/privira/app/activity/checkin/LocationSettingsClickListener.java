/*
 * Opens the system location source settings when the dialog button is pressed, using request code
 * 1 so the activity can receive a result. If no activity handles that action, it falls back to the
 * general settings screen, and any failure there is swallowed.
 */
package com.privira.app.activity.checkin;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

final class LocationSettingsClickListener implements DialogInterface.OnClickListener {

  final CheckinLocationsActivity activity;

  LocationSettingsClickListener(CheckinLocationsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Intent intent = new Intent();
    intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      activity.startActivityForResult(intent, 1);
    } catch (ActivityNotFoundException e) {
      intent.setAction(android.provider.Settings.ACTION_SETTINGS);
      try {
        activity.startActivity(intent);
      } catch (Exception ignored) {
      }
    }
  }
}
