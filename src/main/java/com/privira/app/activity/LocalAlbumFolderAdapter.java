/*
 * Lists the local album folders, one row per folder name. Each row shows the folder name, its item
 * count and a thumbnail of the folder's first item. Thumbnails come from a video thumbnail loader
 * when videos are shown, and from Picasso otherwise. The adapter is its own click listener. A
 * click clears the selected item. In image mode it also shows the clicked folder; in both modes it
 * toggles the album list.
 */
package com.privira.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.manager.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LocalAlbumFolderAdapter extends BaseAdapter implements View.OnClickListener {
    final LocalAlbumActivity activity;
    /**
     * Must be set before the first getView. Every name in folderNames needs a non-empty list here,
     * because getView reads the list's first item.
     */
    Map<String, List<MediaItem>> albumsByName;
    /**
     * The row order follows this list's order.
     */
    List<String> folderNames;
    private Context context;

    LocalAlbumFolderAdapter(LocalAlbumActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.folderNames = new ArrayList<String>();
    }

    @Override
    public final int getCount() {
        return this.folderNames.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.folderNames.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LocalAlbumFolderViewHolder viewHolder;
        // A recycled view without a holder tag is treated as new and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new LocalAlbumFolderViewHolder(this, (byte) 0);
            // Inflating with a null parent means the row layout's root layout parameters are not
            // applied from a parent.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_album_file, null);
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.album_file_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.album_file_name);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.album_file_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LocalAlbumFolderViewHolder) convertView.getTag();
        }
        String folderName = this.folderNames.get(position);
        List<MediaItem> items = this.albumsByName.get(folderName);
        // The first item supplies the thumbnail; an empty list would throw here.
        MediaItem firstItem = items.get(0);
        viewHolder.nameView.setText(folderName);
        // The folder name is also put on the name view's tag, so onClick can read it back from the
        // holder.
        viewHolder.nameView.setTag(folderName);
        viewHolder.countView.setText(String.valueOf(items.size()));
        if (this.activity.mediaManager.showVideos) {
            LocalAlbumActivity.loadVideoThumbnail(this.activity, firstItem.path, viewHolder.thumbnail);
        } else {
            // In image mode Picasso loads the item's URI, scaled to fit the view with a center
            // crop.
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this.activity.activity).load(firstItem.uri);
            request.fit();
            request.centerCrop().into(viewHolder.thumbnail, null);
        }
        // The click listener goes on the whole row, whose tag is the holder. That is what lets
        // onClick cast v.getTag() to the holder.
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public final void onClick(View v) {
        // The selected item is cleared on every click, in both modes.
        this.activity.mediaManager.setSelectedItem((MediaItem) null);
        if (this.activity.mediaManager.showVideos) {
            this.activity.toggleAlbumList();
        } else {
            String folderName = (String) ((LocalAlbumFolderViewHolder) v.getTag()).nameView.getTag();
            // The folder map is copied into a list of entries, the same form
            // LocalAlbumSortRunnable passes to showFolder.
            ArrayList mediaItemsMap = new ArrayList(this.activity.mediaManager.getFolders().entrySet());
            LocalAlbumActivity.showFolder(this.activity, mediaItemsMap, folderName);
            this.activity.toggleAlbumList();
        }
    }
}
