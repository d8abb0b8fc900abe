/*
 * Forwards clicks on the login button to MineFragment.onClick, passing the clicked view along
 * unchanged.
 */
package com.privira.app.fragment;

import android.view.View;

final class MineLoginClickListener implements View.OnClickListener {

    MineLoginClickListener(MineFragment owner) {
        this.owner = owner;
    }

    final MineFragment owner;

    @Override
    public final void onClick(View view) {
        owner.onClick(view);
    }
}
