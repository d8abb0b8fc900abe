/*
 * After sign-in succeeds, clicks the stored view again; a null view is skipped.
 */
package com.privira.app.util;

import android.view.View;

final class ViewClickAction extends LoginCallback {

    final View view;

    ViewClickAction(View view) {
        this.view = view;
    }

    @Override
    public final void onSignedIn() {
        if (view != null) {
            view.performClick();
        }
    }
}
