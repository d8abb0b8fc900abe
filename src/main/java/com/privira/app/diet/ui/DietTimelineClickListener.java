/*
 * Passes clicks from the view it is attached to on to the fragment's onClick.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class DietTimelineClickListener implements View.OnClickListener {

    final DietDetailTimelineFragment_ fragment;

    DietTimelineClickListener(DietDetailTimelineFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onClick(view);
    }
}
