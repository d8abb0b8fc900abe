/*
 * Supplies the currently selected date, or null when nothing is selected.
 */
package com.privira.app.view;

import android.support.annotation.Nullable;

import java.util.Date;

public interface DateSelection {

    @Nullable
    Date getSelectedDate();
}
