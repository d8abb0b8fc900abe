/*
 * Turns each new device location into a nearby-places lookup for CheckinLocationsActivity. For
 * each fix it clears the current list, shows the progress dialog and stores the coordinates on the
 * activity. It then signs the query parameters and sends the request, whose reply goes to
 * LocationListCallback. The status and provider callbacks do nothing.
 */
package com.privira.app.activity.checkin;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.privira.app.service.request.DianpingLocationRequest;

import java.util.HashMap;
import java.util.Map;

final class LocationUpdateListener implements LocationListener {

  final CheckinLocationsActivity activity;

  LocationUpdateListener(CheckinLocationsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
  }

  @Override
  public void onProviderEnabled(String provider) {
  }

  @Override
  public void onProviderDisabled(String provider) {
  }

  @Override
  public void onLocationChanged(Location location) {
    // A null fix is ignored, leaving the list and the dialog as they are.
    if (location != null) {
      if (activity.locations != null) {
        activity.locations.clear();
      }
      // The dialog is shown only while the activity is not finishing.
      if (!activity.isFinishing()) {
        activity.progressDialog.show();
      }
      // Latitude is kept in pendingPlace and longitude in lastPlace, both as decimal strings; for
      // example, 31.2304 becomes "31.2304".
      activity.pendingPlace = String.valueOf(location.getLatitude());
      activity.lastPlace = String.valueOf(location.getLongitude());

      Map<String, String> parameters = new HashMap<>();
      parameters.put("latitude", activity.pendingPlace);
      parameters.put("longitude", activity.lastPlace);
      parameters.put("category", "运动健身,小区,商务楼");

      // Writes both coordinates to standard output.
      System.out.println("latitude:" + activity.pendingPlace);
      System.out.println("longitude:" + activity.lastPlace);

      // The signature is computed over the latitude, longitude and category entries in this map,
      // so changing any entry here changes the signature.
      String sign = CheckinLocationsActivity.sign("YOUR_APP_KEY", "YOUR_APP_SECRET", parameters);
      activity.getSpiceManager().execute(new DianpingLocationRequest("YOUR_APP_KEY", sign,
          activity.pendingPlace, activity.lastPlace), new LocationListCallback(this));
    }
  }

}
