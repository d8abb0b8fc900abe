/*
 * Receives the date the user submits in the birthday picker dialog, with the month counted from 1.
 */
package com.privira.app.fragment;

public interface BirthdayPickerListener {

    void onBirthdaySelected(int year, int month, int day);

}
