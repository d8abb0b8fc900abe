/*
 * Returns the tapped location to the caller. It reads the "LOCATIONINFO" string of the clicked
 * row, keeps it in lastAddress, sends it back as the "locationChoice" extra with RESULT_OK and
 * finishes the activity.
 */
package com.privira.app.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class LocationItemClickListener implements AdapterView.OnItemClickListener {

  final CheckinLocationsActivity activity;

  LocationItemClickListener(CheckinLocationsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The address must be read before the list is cleared below, or get(position) would fail on
    // the emptied list.
    activity.lastAddress = (String) ((HashMap) activity.locations.get(position)).get("LOCATIONINFO");
    Intent intent = new Intent();
    intent.putExtra("locationChoice", activity.lastAddress);
    if (activity.locations != null) {
      activity.locations.clear();
    }
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
