package com.example.fei.calendarview;

import android.content.Context;
import android.view.View;

/**
 * The demo's day styling: a plain cell with its indicator hidden.
 */
public class DayAdapter implements DayViewAdapter {

    public DayAdapter(Context context) {
    }

    @Override
    public void onBind(DayView dayView) {
        dayView.getImageViewIndicator().setVisibility(View.INVISIBLE);
    }
}
