/*
 * Feeds the check-in location list from the activity's list of maps, each holding LOCATIONINFO and
 * LOCATIONDETAIL strings, where the value NOTHING marks an absent field. The position serves as
 * the item id, and getView picks one of three row shapes according to which fields are NOTHING.
 */
package com.privira.app.activity.checkin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privira.app.R;

import java.util.HashMap;

final class LocationAdapter extends BaseAdapter {

    final CheckinLocationsActivity activity;

    LocationAdapter(CheckinLocationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.locations.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Positions at or past the count report disabled instead of reading past the list; any other
     * row must also pass the base adapter's check.
     */
    @Override
    public boolean isEnabled(int position) {
        // Rows whose info is the NOTHING marker are not selectable
        if (position >= getCount())
            return false;
        else
            return !this.activity.locations.get(position).get("LOCATIONINFO").equals("NOTHING") && super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Info present with detail NOTHING gives an info-only row, as for the hide-location, city
        // and region rows built by LocationListCallback.
        if (this.activity.locations.get(position).get("LOCATIONDETAIL").equals("NOTHING")
                && !this.activity.locations.get(position).get("LOCATIONINFO").equals("NOTHING")) {
            view = LayoutInflater.from(this.activity.getApplicationContext())
                    .inflate(R.layout.item_location_list, parent, false);
            ((TextView)view.findViewById(R.id.tv_ill_info)).setText(this.activity.locations.get(position).get("LOCATIONINFO"));
        } else if (!this.activity.locations.get(position).get("LOCATIONINFO").equals("NOTHING")) {
            // Both fields present, as for a business row: the detail text is filled in and its
            // view made visible.
            view = LayoutInflater.from(this.activity.getApplicationContext())
                    .inflate(R.layout.item_location_list, parent, false);
            ((TextView)view.findViewById(R.id.tv_ill_info)).setText(this.activity.locations.get(position).get("LOCATIONINFO"));
            TextView tv_ill_detail = (TextView)view.findViewById(R.id.tv_ill_detail);
            tv_ill_detail.setText(this.activity.locations.get(position).get("LOCATIONDETAIL"));
            tv_ill_detail.setVisibility(View.VISIBLE);
        } else{
            // Info is NOTHING, as in the trailing marker row: a separate layout is used and no
            // text is set.
            view = LayoutInflater.from(this.activity.getApplicationContext())
                    .inflate(R.layout.item_location_dpapi, parent, false);
        }
        return view;
    }
}
