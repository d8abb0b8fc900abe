/*
 * Shows the discovery header's hot tags as a list adapter. The row count and each row's item are
 * read directly from the header holder's hotTags list. Changes to that list only appear after the
 * adapter is notified.
 */
package com.privira.app.community.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;

/**
 * The horizontal strip of hot tags in the discovery header.
 */
final class HotTagAdapter extends RecyclerListAdapter {

    final DiscoveryHeaderViewHolder header;

    HotTagAdapter(DiscoveryHeaderViewHolder header) {
        this.header = header;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // HotTagViewHolder is an inner class of the header holder, so it is created through that
        // holder instance.
        return header.new HotTagViewHolder(parent);
    }

    @Override
    public final Object getItem(int position) {
        // No copy is kept, so the position must be below the current size of hotTags.
        return header.hotTags.get(position);
    }

    @Override
    public final int getItemCount() {
        return header.hotTags.size();
    }
}
