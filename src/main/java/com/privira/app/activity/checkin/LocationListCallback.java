/*
 * Turns a POI search result into location rows for the check-in list, then sets a new
 * LocationAdapter and dismisses the progress dialog. On failure the base error handling runs and
 * the dialog is also dismissed. Rows are appended to the activity's existing locations list in a
 * fixed order.
 */
package com.privira.app.activity.checkin;

import com.privira.app.entity.DianpingPOIEntity;
import com.privira.app.foundation.ActivityErrorCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class LocationListCallback extends ActivityErrorCallback {

    final LocationUpdateListener owner;

    LocationListCallback(LocationUpdateListener locationUpdateListener) {
        super(locationUpdateListener.activity);
        this.owner = locationUpdateListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRequestSuccess(Object result) {
        DianpingPOIEntity poi = (DianpingPOIEntity) result;
        // The first row offers a no-location choice; its detail is NOTHING, so it renders as one
        // line yet stays selectable.
        HashMap<String, String> hideLocationRow = new HashMap<String, String>();
        hideLocationRow.put("LOCATIONINFO", "不显示位置");
        hideLocationRow.put("LOCATIONDETAIL", "NOTHING");
        this.owner.activity.locations.add(hideLocationRow);
        if (poi.businesses().size() > 0) {
            // The city and the first region both come from the first business only, and only when
            // at least one business exists.
            HashMap<String, String> cityRow = new HashMap<String, String>();
            cityRow.put("LOCATIONINFO", poi.businesses().get(0).city());
            cityRow.put("LOCATIONDETAIL", "NOTHING");
            this.owner.activity.locations.add(cityRow);
            if (poi.businesses().get(0).regions().size() > 0) {
                HashMap<String, String> regionRow = new HashMap<String, String>();
                regionRow.put("LOCATIONINFO", poi.businesses().get(0).regions().get(0));
                regionRow.put("LOCATIONDETAIL", "NOTHING");
                this.owner.activity.locations.add(regionRow);
            }
        }
        // Each business adds one row of name and address. For example, two businesses whose first
        // has one region add 1 + 1 + 1 + 2 + 1 = 6 rows.
        List<HashMap<String, String>> businessRows = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < poi.businesses().size(); i++) {
            String name = poi.businesses().get(i).name();
            String address = poi.businesses().get(i).address();
            HashMap<String, String> businessRow = new HashMap<String, String>();
            businessRow.put("LOCATIONINFO", name);
            businessRow.put("LOCATIONDETAIL", address);
            businessRows.add(businessRow);
        }
        this.owner.activity.locations.addAll(businessRows);
        // Trailing marker row, rendered with the item_location_dpapi layout
        HashMap<String, String> markerRow = new HashMap<String, String>();
        markerRow.put("LOCATIONINFO", "NOTHING");
        markerRow.put("LOCATIONDETAIL", "NOTHING");
        this.owner.activity.locations.add(markerRow);
        // The adapter is set only after every row has been added, so it is built over the full
        // list.
        this.owner.activity.locationList.setAdapter(new LocationAdapter(this.owner.activity));
        this.owner.activity.progressDialog.dismiss();
    }

    @Override
    public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException error) {
        super.onRequestFailure(error);
        this.owner.activity.progressDialog.dismiss();
    }
}
