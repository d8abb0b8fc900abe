/*
 * Brings up the keyboard for the redeem dialog by setting the dialog window's input mode to always
 * visible when the watched view gains focus. Losing focus changes nothing here; the dismiss
 * listener hides the keyboard later.
 */
package com.privira.app.shop;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

final class ExchangeDialogFocusListener implements View.OnFocusChangeListener {

    final ChooseCouponFragment fragment;
    final AlertDialog dialog;

    ExchangeDialogFocusListener(ChooseCouponFragment fragment, AlertDialog dialog)
    {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

}
