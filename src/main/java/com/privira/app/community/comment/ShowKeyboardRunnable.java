/*
 * Asks the input method manager to show the soft keyboard for the controller's input field with
 * SHOW_IMPLICIT. Being a Runnable, it can be posted to run later instead of at once.
 */
package com.privira.app.community.comment;

import android.view.inputmethod.InputMethodManager;

import com.privira.app.util.InputMethodHelper;

final class ShowKeyboardRunnable implements Runnable {
    final CommentFooterController controller;

    ShowKeyboardRunnable(CommentFooterController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        InputMethodHelper.getInputMethodManager().showSoftInput(controller.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
