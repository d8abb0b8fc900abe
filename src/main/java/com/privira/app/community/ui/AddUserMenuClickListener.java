/*
 * Handles a tap on a toolbar menu item by starting an activity from an intent built on the
 * fragment's activity.
 */
package com.privira.app.community.ui;

import android.view.MenuItem;

import com.privira.app.fragment.HostFragment;

/**
 * The toolbar's add-user item opens the recommended users.
 */
final class AddUserMenuClickListener implements MenuItem.OnMenuItemClickListener {

    final CommunityFragment fragment;

    AddUserMenuClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        fragment.startActivity(HostFragment.newIntent(fragment.getActivity()));
        // Returning true tells the menu that the tap was handled.
        return true;
    }
}
