/*
 * Share item of the profile's more menu: opens the share dialog, then dismisses the menu.
 */
package com.privira.app.fragment;

import android.view.View;

final class ProfileShareClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    ProfileShareClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showShareDialog();
        fragment.moreMenu.dismiss();
    }
}
