/*
 * Handles a pick in the country dialog that FieldClickListener opens. It closes the dialog, stores
 * the chosen index on the fragment, and selects the phone field for editing.
 */
package com.privira.app.fragment.account;

import android.content.DialogInterface;

final class AreaSelectListener implements DialogInterface.OnClickListener {
    final FieldClickListener listener;

    AreaSelectListener(FieldClickListener fieldClickListener) {
        listener = fieldClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.fragment.selectCountry(which);
        PhoneVerifyFragment.selectAllAndFocus(listener.fragment.phoneNumberInput);
    }
}
