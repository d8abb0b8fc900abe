/*
 * Handles the empty-state button on the viewer's own follower list by starting the main activity
 * with the arguments 3 and 0.
 */
package com.privira.app.fragment;

import android.view.View;

import com.privira.app.activity.NewMainActivity;

final class FollowerEmptyClickListener implements View.OnClickListener {
    FollowerEmptyClickListener(FollowerFragment followerFragment) {
        fragment = followerFragment;
    }

    final FollowerFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.startActivity(NewMainActivity.newIntent(fragment.getActivity(), 3, 0));
    }
}
