/*
 * Adapter over HotUserListFragment.hotUsers with one HotUserViewHolder per row; count and items
 * are read live from that list, so callers must notify after changing it.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.activity.UserPromoActivity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.viewholder.HotUserViewHolder;

final class HotUserListAdapter extends RecyclerListAdapter {

    final HotUserListFragment fragment;

    HotUserListAdapter(HotUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // The host activity must be a UserPromoActivity, or this cast throws ClassCastException.
        return new HotUserViewHolder((UserPromoActivity)fragment.getActivity(), parent);
    }

    @Override
    public final Object getItem(int position) {
        return fragment.hotUsers.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.hotUsers.size();
    }
}
