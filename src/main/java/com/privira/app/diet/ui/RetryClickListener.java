/*
 * A tap hides the diet home's error layout and starts a new status load. DietStatusCallback then
 * drives the progress and error views again.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final DietHomeFragment fragment;

    RetryClickListener(DietHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DietHomeFragment fragment = this.fragment;

        fragment.layoutError.setVisibility(View.GONE);
        fragment.loadStatus();
    }
}
