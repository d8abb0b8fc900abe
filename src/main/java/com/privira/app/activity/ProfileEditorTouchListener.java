/*
 * Hides the profile editor's keyboard on any touch. It returns false so the touched view still
 * handles the event.
 */
package com.privira.app.activity;

import android.view.MotionEvent;
import android.view.View;

final class ProfileEditorTouchListener implements View.OnTouchListener {

    final ProfileEditorActivity activity;

    ProfileEditorTouchListener(ProfileEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
