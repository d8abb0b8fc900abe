/*
 * Binds one cell of the local album grid and handles taps on it. bind resets the recycled views,
 * shows a camera tile, a video thumbnail or a Picasso-loaded image, and tags the icon with its
 * MediaItem. onClick reads that tag back and either selects the item and scrolls to it, or, on the
 * camera tile, asks for camera permission and starts a CameraCaptureTask.
 */
package com.privira.app.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privira.app.R;
import com.privira.app.manager.MediaItem;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ScreenMetrics;

final class LocalAlbumViewHolder extends BaseViewHolder implements View.OnClickListener {
    final LocalAlbumActivity activity;
    private ImageView icon;
    private ImageView iconVideo;
    private int itemWidth;

    public LocalAlbumViewHolder(LocalAlbumActivity context, ViewGroup parent) {
        this(context, LayoutInflater.from(context.activity).inflate(R.layout.item_local_album, parent, false));
        // Cell width for four columns separated by three 2dp gaps, using integer division; for
        // example, a 1080px screen where 2dp is 6px gives (1080 - 18) / 4 = 265.
        itemWidth = (ScreenMetrics.INSTANCE.getScreenWidth() - ScreenMetrics.INSTANCE.dpToPx(2.f) * 3) / 4;
    }

    private LocalAlbumViewHolder(LocalAlbumActivity activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        icon = (ImageView) itemView.findViewById(R.id.local_album_icon);
        iconVideo = (ImageView) itemView.findViewById(R.id.local_album_icon_video);
    }

    @Override

    public final void onClick(View v) {
        MediaItem item = (MediaItem) v.getTag();
        switch (v.getId()) {
            case R.id.local_album_icon:
                // An item with a thumbnail is a real photo or video. The camera tile is the
                // missing-thumbnail item, handled only when videos are not listed, which matches
                // the test in bind.
                if (!item.isMissingThumbnail()) {
                    LocalAlbumActivity.selectItem(activity, item);
                    activity.pendingFlag = false;
                    activity.mAppBarLayout.setExpanded(true, true);
                    activity.recyclerView.smoothScrollToPosition(item.position);
                } else if (!activity.mediaManager.showVideos) {
                    rx.Observable permission = com.tbruyelle.rxpermissions.RxPermissions.getInstance(activity.activity).request(Manifest.permission.CAMERA);
                    permission.subscribe(new CameraCaptureTask(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void bind(Object data, int position) {
        MediaItem item = (MediaItem) data;
        // Reset on every bind because a recycled holder may still carry the video badge or
        // background from an earlier item.
        iconVideo.setVisibility(View.GONE);
        icon.setBackgroundResource(0);
        if (item.isMissingThumbnail()
                && !activity.mediaManager.showVideos) {
            icon.setImageDrawable(
                    activity.getResources()
                            .getDrawable(R.drawable.ic_camera_bg));
        } else {
            if (activity.mediaManager.showVideos) {
                iconVideo.setVisibility(View.VISIBLE);
                LocalAlbumActivity.loadVideoThumbnail(activity, item.path, icon);
            } else {
                com.squareup.picasso.RequestCreator creator = com.squareup.picasso.Picasso.with(activity.activity)
                        .load(item.uri);
                creator.fit();
                creator.centerCrop().into(icon, null);
            }
        }
        // The position is stored on the item, and the item on the icon, so onClick can find both
        // from the clicked view alone.
        item.position = position;
        icon.setTag(item);
        icon.setOnClickListener(this);
    }

}
