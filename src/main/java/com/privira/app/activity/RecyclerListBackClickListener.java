/*
 * Makes a tapped view act like the back key by calling the list activity's onBackPressed.
 */
package com.privira.app.activity;

import android.view.View;

final class RecyclerListBackClickListener implements View.OnClickListener {
    final RecyclerListActivity activity;

    RecyclerListBackClickListener(RecyclerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
