package com.privira.app.diet.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {

    final AppointmentPhoneActivity activity;

    PhoneTextWatcher(AppointmentPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Next is enabled for any non-empty input; the phone format is not checked here.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        activity.nextButton.setEnabled(editable.length() != 0);
    }
}
