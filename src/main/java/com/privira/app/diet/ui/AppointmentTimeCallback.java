/*
 * Keeps an appointment activity's time list in step with a response callback. The progress bar
 * shows from onStart until onFinish. A received array replaces the list and refreshes the adapter.
 * An error shows the retry button only while the list is still empty.
 */
package com.privira.app.diet.ui;

import android.view.View;

import com.privira.app.diet.ResponseCallback;
import com.privira.app.diet.entity.AppointmentTimeEntity;

import java.util.Collections;

final class AppointmentTimeCallback extends ResponseCallback<AppointmentTimeEntity> {
    final AppointmentActivity activity;

    AppointmentTimeCallback(final AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onList(final AppointmentTimeEntity[] entities) {
        // Clearing first means a repeated load replaces the old times instead of appending to
        // them.
        activity.appointmentTimes.clear();
        Collections.addAll(activity.appointmentTimes, entities);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFinish() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onError(final Throwable e) {
        super.onError(e);
        if (activity.appointmentTimes.isEmpty()) {
            activity.retryButton.setVisibility(View.VISIBLE);
        }
    }
}
