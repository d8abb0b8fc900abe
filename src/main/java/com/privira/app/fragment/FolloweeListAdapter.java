/*
 * Adapter for the followee list that reads straight from the fragment's followees list, so the
 * fragment must notify it after each change to that list. Each row is a ProfileViewHolder built
 * with the fragment's isSelf flag and subscriptions.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.viewholder.ProfileViewHolder;

final class FolloweeListAdapter extends RecyclerListAdapter {

    FolloweeListAdapter(FolloweeListFragment fragment) {
        this.fragment = fragment;
    }

    final FolloweeListFragment fragment;

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ProfileViewHolder(fragment.getActivity(), parent, fragment.isSelf, fragment.subscriptions);
    }

    @Override
    public final Object getItem(int position) {
        return fragment.followees.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.followees.size();
    }
}
