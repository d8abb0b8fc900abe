/*
 * Keeps the clear icon of a ClearableEditText in step with its content by asking the field to
 * update the icon on every text change. The before and after hooks do nothing.
 */
package com.privira.app.view;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearTextWatcher implements TextWatcher {

    final ClearableEditText editText;

    ClearTextWatcher(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.editText.updateClearIcon();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
