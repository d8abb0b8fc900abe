/*
 * Empty-state button action: starts the activity built by HostFragment.newIntent, then triggers a
 * back press on the current activity.
 */
package com.privira.app.fragment;

import android.view.View;

final class GoHotUserClickListener implements View.OnClickListener {
    GoHotUserClickListener(FollowingFragment followingFragment) {
        fragment = followingFragment;
    }

    final FollowingFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.startActivity(HostFragment.newIntent(fragment.getActivity()));
        fragment.getActivity().onBackPressed();
    }
}
