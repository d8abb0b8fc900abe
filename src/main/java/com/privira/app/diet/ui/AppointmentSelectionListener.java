/*
 * Moves the single selection mark in the appointment list to the row that was clicked.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class AppointmentSelectionListener implements View.OnClickListener {

    final AppointmentActivity.ViewHolder holder;

    final int position;

    AppointmentSelectionListener(AppointmentActivity.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The old row and the new row are both redrawn. Moving from 2 to 5 notifies item 2, then
        // item 5, so only those two rows bind again.
        holder.activity.adapter.notifyItemChanged(holder.activity.selectedPosition);
        holder.activity.selectedPosition = position;
        holder.activity.adapter.notifyItemChanged(holder.activity.selectedPosition);
    }
}
