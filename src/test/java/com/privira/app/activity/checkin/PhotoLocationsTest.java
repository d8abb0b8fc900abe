package com.privira.app.activity.checkin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.privira.app.HelpPhotoTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing a place: at a location fix the screen asks the Dianping search for the places near those
 * coordinates, lists the city, the district and the places found there (not the far ones), and
 * hands the tapped place back.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoLocationsTest {

    @Test
    public void nearbyPlacesAreListedAndTheTappedOneComesBack() throws Exception {
        HelpPhotoTestSession.signIn("Placer");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        final CheckinLocationsActivity places = Robolectric.buildActivity(CheckinLocationsActivity.class).setup().get();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9050);
        here.setLongitude(116.4070);
        places.locationListener.onLocationChanged(here);

        assertTrue(HelpPhotoTestSession.showsText(places, "Riverside Gym"));
        assertTrue(HelpPhotoTestSession.texts(places).contains("北京"));
        // The rows: the hide-location row, city, district, the three near places, the end marker.
        assertEquals(7, places.locations.size());
        assertEquals("Tower One", places.locations.get(5).get("LOCATIONINFO"));
        for (java.util.HashMap<String, String> place : places.locations) {
            assertFalse("Harbour Fitness".equals(place.get("LOCATIONINFO")));
        }

        int row = -1;
        for (int i = 0; i < places.locations.size(); i++) {
            if ("Riverside Gym".equals(places.locations.get(i).get("LOCATIONINFO"))) {
                row = i;
            }
        }
        places.locationList.performItemClick(null, row, row);
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        assertEquals("Riverside Gym", shadowOf(places).getResultIntent().getStringExtra("locationChoice"));
    }
}
