/*
 * Back-key handler for CourseSoundDialogFragment: it dismisses only on key release, so one press
 * closes the dialog once, then calls onDismissed if a listener is set.
 */
package com.privira.app.fragment.course;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CourseSoundKeyListener implements DialogInterface.OnKeyListener{
    final CourseSoundDialogFragment fragment;

    CourseSoundKeyListener(CourseSoundDialogFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                fragment.dismiss();
                if(fragment.listener!=null)fragment.listener.onDismissed();
            }
            // Press and release of Back are both consumed, so the dialog's own Back handling does
            // not run; other keys return false.
            return true;
        }
        return false;
    }
}
