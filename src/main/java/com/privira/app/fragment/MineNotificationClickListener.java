/*
 * Forwards clicks on the notification layout to MineFragment.onClick, passing the clicked view
 * along unchanged.
 */
package com.privira.app.fragment;

import android.view.View;

final class MineNotificationClickListener implements View.OnClickListener {

    MineNotificationClickListener(MineFragment owner) {
        this.owner = owner;
    }

    final MineFragment owner;

    @Override
    public final void onClick(View view) {
        owner.onClick(view);
    }
}
