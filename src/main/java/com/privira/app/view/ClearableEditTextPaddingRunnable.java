/*
 * Sets the edit text's right padding to the clear icon's width plus its padding, so text stays
 * clear of the icon; the other three paddings are kept.
 */
package com.privira.app.view;

final class ClearableEditTextPaddingRunnable implements Runnable {

    final ClearableEditText editText;

    ClearableEditTextPaddingRunnable(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                editText.clearIconWidth + editText.clearIconPadding, editText.getPaddingBottom());
    }
}
