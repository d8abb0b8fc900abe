package com.privira.app.view;

import java.util.Date;

/**
 * Interface definition for callback to be invoked
 * when user selects date from calendar.
 */
public interface DateSelectListener {

    /**
     * fromSwipe is true when the selection came from paging or mode switching rather than a tap.
     */
    void onDateSelected(Date date, boolean fromSwipe);
}
