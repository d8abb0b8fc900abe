/*
 * Click handler for the mention list's empty-view button: each click starts NewMainActivity from
 * the fragment's activity, passing 3 and 0 to its newIntent factory.
 */
package com.privira.app.fragment;

import android.view.View;

import com.privira.app.activity.NewMainActivity;

final class ReferEmptyButtonListener implements View.OnClickListener {
    final ReferNotificationFragment fragment;

    ReferEmptyButtonListener(ReferNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startActivity(NewMainActivity.newIntent(fragment.getActivity(), 3, 0));
    }
}
