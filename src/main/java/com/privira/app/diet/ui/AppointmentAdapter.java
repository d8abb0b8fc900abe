/*
 * Serves the appointment-time list straight from the activity's appointmentTimes collection, so
 * item lookups and the count always read that list as it stands at the moment the recycler asks.
 */
package com.privira.app.diet.ui;

import com.privira.app.diet.entity.AppointmentTimeEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class AppointmentAdapter extends RecyclerListAdapter {

    final AppointmentActivity activity;

    AppointmentAdapter(AppointmentActivity activity) {
        super();
        this.activity = activity;
        // Rows for AppointmentTimeEntity items come from this factory.
        registerFactory(AppointmentTimeEntity.class, new DietViewHolderFactory(this));
    }

    @Override
    public Object getItem(int position) {
        return activity.appointmentTimes.get(position);
    }

    @Override
    public int getItemCount() {
        return activity.appointmentTimes.size();
    }
}
