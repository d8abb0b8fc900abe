/*
 * Handles the blacklist entry of the profile menu by opening the unblock confirmation when the
 * shown profile is banned, and the block confirmation otherwise.
 */
package com.privira.app.fragment;

import android.view.View;

final class BlacklistToggleListener implements View.OnClickListener {
    final ProfileFragment fragment;

    BlacklistToggleListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        if (fragment.profile.isBanned()) {
            ProfileFragment.showUnblockDialog(fragment);
        } else {
            ProfileFragment.showBlockDialog(fragment);
        }
    }
}
