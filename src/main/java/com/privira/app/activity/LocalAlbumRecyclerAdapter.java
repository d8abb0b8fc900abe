/*
 * Feeds LocalAlbumActivity's media items to a recycler list, creating each row's holder through
 * LocalAlbumViewHolderFactory.
 */
package com.privira.app.activity;

import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.manager.MediaItem;

final class LocalAlbumRecyclerAdapter extends RecyclerListAdapter {
    final LocalAlbumActivity activity;

    LocalAlbumRecyclerAdapter(LocalAlbumActivity activity) {
        this.activity = activity;
        // Rows for MediaItem objects are built by LocalAlbumViewHolderFactory.
        registerFactory(MediaItem.class, new LocalAlbumViewHolderFactory(this));
    }

    @Override
    public final int getItemCount() {
        // The count and items are read live from the activity's list, so the adapter must be
        // notified after that list changes.
        return this.activity.mediaItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.mediaItems.get(position);
    }
}
