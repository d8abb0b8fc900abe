/*
 * Turns the next button on only while the phone field holds at least one character. The other two
 * callbacks do nothing.
 */
package com.privira.app.diet.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {

    final AppointmentPhoneActivity activity;

    PhoneTextWatcher(AppointmentPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any text that is not empty counts. The format of the number is not checked here.
        activity.nextButton.setEnabled(editable.length() != 0);
    }
}
