/*
 * Creates the view holders for LocalAlbumRecyclerAdapter's MediaItem rows.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class LocalAlbumViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final LocalAlbumRecyclerAdapter adapter;

    LocalAlbumViewHolderFactory(LocalAlbumRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each holder gets the adapter's activity and the parent it will be attached to.
        return new LocalAlbumViewHolder(this.adapter.activity, parent);
    }
}
