/*
 * Receives the Date built when the alarm-time dialog is submitted.
 */
package com.privira.app.ui;

import java.util.Date;

public interface OnTimeSetListener {
    void onTimeSet(Date time);
}
