/*
 * Broadcast receiver that finishes CheckinLocationsActivity on any broadcast it receives, ignoring
 * the intent's action and extras. Which broadcasts reach it depends on where it is registered.
 */
package com.privira.app.activity.checkin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {

  final CheckinLocationsActivity activity;

  FinishReceiver(CheckinLocationsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    activity.finish();
  }
}
