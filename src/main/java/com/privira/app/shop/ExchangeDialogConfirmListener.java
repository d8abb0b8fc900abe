/*
 * Handles the confirm button of the redeem dialog: it trims the typed code and passes it, with the
 * dialog, to redeemCoupon. It does not dismiss the dialog itself; CouponExchangeCallback does that
 * on success.
 */
package com.privira.app.shop;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

final class ExchangeDialogConfirmListener implements View.OnClickListener {
    final ChooseCouponFragment fragment;

    final AlertDialog dialog;

    final AppCompatEditText editText;

    ExchangeDialogConfirmListener(ChooseCouponFragment fragment, AlertDialog dialog, AppCompatEditText editText)
    {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view)
    {
        ChooseCouponFragment.redeemCoupon(fragment, dialog, editText.getText().toString().trim());
    }
}
