/*
 * Holds the thumbnail, name and count views of one album folder row so recycled rows can skip
 * findViewById.
 */
package com.privira.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class LocalAlbumFolderViewHolder {
    ImageView thumbnail;
    TextView nameView;
    TextView countView;
    final LocalAlbumFolderAdapter adapter;

    private LocalAlbumFolderViewHolder(LocalAlbumFolderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; this constructor only passes the adapter to the private one.
     */
    LocalAlbumFolderViewHolder(LocalAlbumFolderAdapter adapter, byte b) {
        this(adapter);
    }
}
