/*
 * Click listener that finishes the BaseImmersiveActivity it holds, closing that screen whichever
 * view was clicked.
 */
package com.privira.app.foundation;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

    final BaseImmersiveActivity activity;

    FinishOnClickListener(BaseImmersiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
