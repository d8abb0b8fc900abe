/*
 * Forwards clicks on the follower area to MineFragment.onClick, passing the clicked view along
 * unchanged.
 */
package com.privira.app.fragment;

import android.view.View;

final class MineFollowerClickListener implements View.OnClickListener {

    MineFollowerClickListener(MineFragment owner) {
        this.owner = owner;
    }

    final MineFragment owner;

    @Override
    public final void onClick(View view) {
        owner.onClick(view);
    }
}
