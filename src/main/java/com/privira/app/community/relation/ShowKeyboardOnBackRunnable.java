/*
 * Runnable posted once the mention picker is popped; it refocuses the mention field and asks for
 * the soft keyboard with SHOW_IMPLICIT.
 */
package com.privira.app.community.relation;

import android.view.inputmethod.InputMethodManager;

import com.privira.app.util.InputMethodHelper;

final class ShowKeyboardOnBackRunnable implements Runnable {
    final MentionInputHelper owner;

    ShowKeyboardOnBackRunnable(MentionInputHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.editText.requestFocus();
        InputMethodHelper.getInputMethodManager().showSoftInput(owner.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
