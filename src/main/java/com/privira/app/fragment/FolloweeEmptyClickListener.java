/*
 * Button handler for the empty followee list: it opens the activity built by
 * HostFragment.newIntent and then performs a back press on the current activity.
 */
package com.privira.app.fragment;

import android.view.View;

final class FolloweeEmptyClickListener implements View.OnClickListener {

    FolloweeEmptyClickListener(FolloweeListFragment owner) {
        this.owner = owner;
    }

    final FolloweeListFragment owner;

    @Override
    public final void onClick(View view) {
        owner.startActivity(HostFragment.newIntent(owner.getActivity()));
        owner.getActivity().onBackPressed();
    }
}
