/*
 * Lists a user's followers directly from FollowerFragment's profiles list, so any change to that
 * list must be followed by a notification to this adapter. Every row is a ProfileViewHolder built
 * with the fragment's activity and subscriptions.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.viewholder.ProfileViewHolder;

final class FollowerAdapter extends RecyclerListAdapter {
    FollowerAdapter(FollowerFragment followerFragment) {
        fragment = followerFragment;
    }

    final FollowerFragment fragment;

    @Override
    public int getItemCount() {
        return fragment.profiles.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ProfileViewHolder(fragment.getActivity(), parent, fragment.subscriptions);
    }

    @Override
    public Object getItem(int position) {
        return fragment.profiles.get(position);
    }
}
