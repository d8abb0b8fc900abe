/*
 * Click listener for the browser screen's close control; it finishes the activity outright instead
 * of stepping back through pages.
 */
package com.privira.app.activity;

import android.view.View;

final class BrowserCloseClickListener implements View.OnClickListener {
    BrowserCloseClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    final BrowserActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
