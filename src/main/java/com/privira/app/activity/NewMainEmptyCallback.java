/*
 * Action callback for the main activity whose onGranted handler is empty, so a grant leads to no
 * further work.
 */
package com.privira.app.activity;

import com.privira.app.errors.ActionCallback;

final class NewMainEmptyCallback extends ActionCallback {

    final NewMainActivity activity;

    NewMainEmptyCallback(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {

    }
}
