/*
 * Click listener that closes the food chooser by finishing its activity when the bound view is
 * tapped.
 */
package com.privira.app.activity;

import android.view.View;

final class ChooseFoodBackListener implements View.OnClickListener {
    final ChooseFoodActivity activity;

    ChooseFoodBackListener(ChooseFoodActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
