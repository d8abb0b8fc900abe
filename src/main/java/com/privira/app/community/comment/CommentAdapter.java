/*
 * Backs the comment list with the fragment's own comments list, so every count and item lookup
 * reads that list live. Any change to the list needs a matching notify call on this adapter.
 */
package com.privira.app.community.comment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;

final class CommentAdapter extends RecyclerListAdapter {

    final CommentFragment fragment;

    CommentAdapter(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each holder receives the presenter and footer view that the fragment holds at the moment
        // the holder is created.
        return new CommentViewHolder(parent, fragment.presenter, fragment.view);
    }

    @Override
    public final Object getItem(int position) {
        return fragment.comments.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.comments.size();
    }

}
