/*
 * Dialog button handler that opens the debug screen only when the text typed into the about
 * screen's dialog passes a fixed password check.
 */
package com.privira.app.activity;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;

import com.privira.app.fragment.DebugFragment;

final class DebugPasswordClickListener implements DialogInterface.OnClickListener {

    DebugPasswordClickListener(AboutFragment fragment, AppCompatEditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    final AboutFragment fragment;
    final AppCompatEditText input;

    /**
     * Surrounding spaces are trimmed before hashing, and a mismatch does nothing at all, with no
     * message shown.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the entered password is hashed twice before comparing
        if ("2E256DCD995515F4D31120C6A574ECA1".equals(AboutFragment.md5Hex(AboutFragment.md5Hex(input.getText().toString().trim())))) {
            // The intent is built from the fragment's context, so the fragment must still be
            // attached when the button is pressed.
            fragment.startActivity(DebugFragment.newIntent(fragment.getContext()));
        }
    }

}
