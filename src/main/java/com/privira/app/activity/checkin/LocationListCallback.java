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
        // Rows are appended to the activity's shared list, never cleared here, so a second load
        // would duplicate them.
        DianpingPOIEntity poi = (DianpingPOIEntity) result;
        HashMap<String, String> map0 = new HashMap<String, String>();
        // First row is always the hide-location option; its NOTHING detail makes the adapter draw
        // it as a single-line row.
        map0.put("LOCATIONINFO", "不显示位置");
        map0.put("LOCATIONDETAIL", "NOTHING");
        this.owner.activity.locations.add(map0);
        // City and region rows come only from the first business and are skipped when the result
        // is empty.
        if (poi.businesses().size() > 0) {
            HashMap<String, String> mapC = new HashMap<String, String>();
            mapC.put("LOCATIONINFO", poi.businesses().get(0).city());
            mapC.put("LOCATIONDETAIL", "NOTHING");
            this.owner.activity.locations.add(mapC);
            if (poi.businesses().get(0).regions().size() > 0) {
                HashMap<String, String> mapR = new HashMap<String, String>();
                mapR.put("LOCATIONINFO", poi.businesses().get(0).regions().get(0));
                mapR.put("LOCATIONDETAIL", "NOTHING");
                this.owner.activity.locations.add(mapR);
            }
        }
        List<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < poi.businesses().size(); i++) {
            String name = poi.businesses().get(i).name();
            String address = poi.businesses().get(i).address();
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("LOCATIONINFO", name);
            m.put("LOCATIONDETAIL", address);
            temp.add(m);
        }
        // Business rows follow the city and region rows, keeping the result order and carrying the
        // address as detail.
        this.owner.activity.locations.addAll(temp);
        // Trailing marker row, rendered with the item_location_dpapi layout
        HashMap<String, String> m1 = new HashMap<String, String>();
        m1.put("LOCATIONINFO", "NOTHING");
        m1.put("LOCATIONDETAIL", "NOTHING");
        this.owner.activity.locations.add(m1);
        // The adapter is set only after the list is complete, so it reads the finished rows.
        this.owner.activity.locationList.setAdapter(new LocationAdapter(this.owner.activity));
        this.owner.activity.progressDialog.dismiss();
    }

    @Override
    public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException error) {
        super.onRequestFailure(error);
        this.owner.activity.progressDialog.dismiss();
    }
}
