/*
 * Forces the soft keyboard away when the redeem dialog closes. It sets the activity window's input
 * mode to always hidden and asks the input method manager to hide the keyboard bound to the edit
 * text's window. "input_method" is the value of Context.INPUT_METHOD_SERVICE.
 */
package com.privira.app.shop;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class ExchangeDialogDismissListener implements DialogInterface.OnDismissListener {
    final ChooseCouponFragment fragment;

    final AppCompatEditText editText;

    ExchangeDialogDismissListener(ChooseCouponFragment fragment, AppCompatEditText editText)
    {
        super();
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((InputMethodManager)fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
