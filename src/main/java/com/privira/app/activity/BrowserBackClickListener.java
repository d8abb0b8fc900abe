/*
 * Click listener for the browser screen's back control; it calls the activity's onBackPressed, so
 * any override there decides what happens.
 */
package com.privira.app.activity;

import android.view.View;

final class BrowserBackClickListener implements View.OnClickListener {
    BrowserBackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    final BrowserActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
