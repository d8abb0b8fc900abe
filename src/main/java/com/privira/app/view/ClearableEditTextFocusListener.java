/*
 * Passes focus changes on to the listener the user set on ClearableEditText, if there is one, then
 * shows the clear icon while the field has focus and hides it when focus leaves.
 */
package com.privira.app.view;

import android.view.View;

final class ClearableEditTextFocusListener implements View.OnFocusChangeListener {

    final ClearableEditText editText;

    ClearableEditTextFocusListener(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (editText.userFocusListener != null) {
            editText.userFocusListener.onFocusChange(view, hasFocus);
        }
        if (hasFocus) {
            editText.showClearIcon();
        } else {
            editText.hideClearIcon();
        }
    }
}
