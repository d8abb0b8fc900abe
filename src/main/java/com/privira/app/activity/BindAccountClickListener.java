/*
 * Click listener that routes a tap to BindAccountActivity's static onActionButton handler for the
 * activity it was built with.
 */
package com.privira.app.activity;

import android.view.View;

final class BindAccountClickListener implements View.OnClickListener {
    BindAccountClickListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    final BindAccountActivity activity;

    @Override
    public void onClick(View v) {
        BindAccountActivity.onActionButton(activity);
    }
}
