/*
 * Flips the fragment between its two layouts on each tap, then updates the toolbar icon to show
 * the other mode.
 */
package com.privira.app.community.ui;

import android.view.View;

final class ViewModeToggleListener implements View.OnClickListener {

    final BaseFeedListFragment owner;

    ViewModeToggleListener(BaseFeedListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.setViewAsGrid(!owner.viewAsGrid);
        owner.updateToggleIcon();
    }
}
