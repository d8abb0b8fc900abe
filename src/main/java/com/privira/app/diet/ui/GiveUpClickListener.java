/*
 * Passes a click to the fragment's onClick. When the view is buttonGiveUp, that handler sends the
 * order cancel request.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class GiveUpClickListener implements View.OnClickListener {

    final AppointmentOutdateBaseFragment_ fragment;

    GiveUpClickListener(AppointmentOutdateBaseFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onClick(view);
    }
}
