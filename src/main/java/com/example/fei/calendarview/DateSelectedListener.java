package com.example.fei.calendarview;

/**
 * Told when a child (day, week or month) takes the selection; the source holds the new date.
 */
public interface DateSelectedListener {

    void onSelected(SelectionSource source);
}
