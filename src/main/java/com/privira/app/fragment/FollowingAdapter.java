/*
 * Lists the profiles a user follows, read directly from FollowingFragment's profiles list. Rows
 * are ProfileViewHolders that also receive the fragment's atFlag, which the follower list does not
 * pass.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.viewholder.ProfileViewHolder;

final class FollowingAdapter extends RecyclerListAdapter {
    FollowingAdapter(FollowingFragment followingFragment) {
        fragment = followingFragment;
    }

    final FollowingFragment fragment;

    @Override
    public int getItemCount() {
        return fragment.profiles.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ProfileViewHolder(fragment.getActivity(), parent, fragment.atFlag, fragment.subscriptions);
    }

    @Override
    public Object getItem(int position) {
        return fragment.profiles.get(position);
    }
}
