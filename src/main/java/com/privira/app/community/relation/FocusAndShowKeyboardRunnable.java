/*
 * Runnable that focuses the fragment's search field and asks the input method manager to show the
 * soft keyboard for it, with no flags.
 */
package com.privira.app.community.relation;

import com.privira.app.util.InputMethodHelper;

final class FocusAndShowKeyboardRunnable implements Runnable {
    final ChooseAtFragment fragment;

    FocusAndShowKeyboardRunnable(ChooseAtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.searchEditText.requestFocus();
        InputMethodHelper.getInputMethodManager().showSoftInput(fragment.searchEditText, 0);
    }
}
