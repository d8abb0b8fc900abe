/*
 * On a tap, passes the captured entry's content and its date, as a day string, to the fragment
 * held by the view holder to start a check-in.
 */
package com.privira.app.diet.ui;

import android.view.View;

import com.privira.app.diet.timeline.ToCheckIn;

import java.text.SimpleDateFormat;

final class ToCheckInIndicatorClickListener implements View.OnClickListener {

    final ToCheckInViewHolder holder;

    final ToCheckIn checkIn;

    ToCheckInIndicatorClickListener(ToCheckInViewHolder holder, ToCheckIn checkIn) {
        this.holder = holder;
        this.checkIn = checkIn;
    }

    /**
     * Dates go out as yyyy-MM-dd, for example 2024-03-05, in the default time zone.
     */
    @Override
    public final void onClick(View view) {
        // A fresh formatter is made per click because SimpleDateFormat keeps mutable state while
        // it formats.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(checkIn.date);
        holder.fragment.startCheckIn(false, checkIn.content, date);
    }
}
