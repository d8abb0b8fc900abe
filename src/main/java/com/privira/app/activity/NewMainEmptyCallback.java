package com.privira.app.activity;

import com.privira.app.network.ActionCallback;

/**
 * Action callback whose onPrepare step deliberately does nothing.
 */
final class NewMainEmptyCallback extends ActionCallback {

    final NewMainActivity activity;

    NewMainEmptyCallback(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPrepare() {

    }
}
