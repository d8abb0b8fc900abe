package com.privira.app.diet.ui;

import android.view.View;

final class DietTimelineClickListener implements View.OnClickListener {

    final DietTimelineFragmentHelper fragment;

    DietTimelineClickListener(DietTimelineFragmentHelper fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards to the fragment's shared click handler.
     */
    @Override
    public final void onClick(View view) {
        fragment.onClick(view);
    }
}
