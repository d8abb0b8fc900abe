/*
 * Forwards clicks on the collection area to MineFragment.onClick, passing the clicked view along
 * unchanged.
 */
package com.privira.app.fragment;

import android.view.View;

final class MineCollectionClickListener implements View.OnClickListener {

    MineCollectionClickListener(MineFragment owner) {
        this.owner = owner;
    }

    final MineFragment owner;

    @Override
    public final void onClick(View view) {
        owner.onClick(view);
    }
}
