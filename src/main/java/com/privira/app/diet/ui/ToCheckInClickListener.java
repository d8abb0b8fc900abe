/*
 * Forwards clicks on the to-check-in button to the CheckInDietFragment's own onClick handler,
 * passing the same view.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class ToCheckInClickListener implements View.OnClickListener {

    final CheckInDietFragment fragment;

    ToCheckInClickListener(CheckInDietFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onClick(view);
    }
}
