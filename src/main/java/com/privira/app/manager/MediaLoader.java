/*
 * Reads images and videos from the device's external media store and groups them into folders.
 * getFolders picks the mode from showVideos. Images are loaded once into allImages and into
 * imageFolders, keyed by parent directory name plus an all-images entry. Videos are queried again
 * on every call into a fresh map holding one all-videos folder. The selection fields record the
 * item chosen in each mode, and cache holds bitmaps looked up by path.
 */
package com.privira.app.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统多媒体数据库中读取图片和视频
 */
public final class MediaLoader {

    private static final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final String[] imageProjection = new String [] {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.ORIENTATION };
    private static final String[] thumbnailProjection = new String[] {
            MediaStore.Images.Thumbnails._ID,
            MediaStore.Images.Thumbnails.DATA,
    };
    public final Activity activity;

    /**
     * Also stored as the all-images folder, so every image sits in two lists of imageFolders.
     */
    public final List<MediaItem> allImages = new ArrayList<MediaItem>();

    public MediaItem selectedVideo;

    public final Map<String, List<MediaItem>> imageFolders = new HashMap<String, List<MediaItem>>();

    /**
     * Replaced with a new map on every loadVideos call.
     */
    private Map<String, List<MediaItem>> videoFolders;

    public boolean showVideos;

    public MediaItem selectedItem;

    public MediaItem selectedImage;

    public String currentFolder;

    /**
     * Capacity is in bytes, as counted by BitmapCache.sizeOf.
     */
    public LruCache<String, Bitmap> cache;

    private boolean loading = false;

    public MediaLoader(Activity context) {
        activity = context;
        // The memory class is in megabytes, and one eighth of it becomes the cache size in bytes;
        // for example, a class of 64 gives 1024*1024*64/8 = 8,388,608 bytes.
        int memClass = ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        memClass = 1024 * 1024 * memClass / 8;
        cache = new BitmapCache(this, memClass);
    }

    public final Bitmap getCachedBitmap(String path) {
        return cache.get(path);
    }

    /**
     * 从系统多媒体数据库中读取图片和视频文件夹
     */
    public final Map<String, List<MediaItem>> getFolders() {
        Map<String, List<MediaItem>> folders;
        // The image branch returns the live imageFolders map; the video branch returns a newly
        // built one.
        if (showVideos) {
            folders = loadVideos();
        } else {
            loadImages();
            folders = imageFolders;
        }
        return folders;
    }

    private synchronized void loadImages() {
        // Once any image is loaded, later calls reuse the existing lists; an empty media store
        // leaves allImages empty, so each call queries again.
        if (loading || allImages.size() > 0) return;
        loading = true;
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageProjection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String path = cursor.getString(1);
                // Rows without a path, or whose file no longer exists on disk, are skipped.
                if (path == null) continue;
                File file = new File(path);
                if (!file.exists()) continue;
                // A content URI built from the row id, e.g. id 42 gives EXTERNAL_CONTENT_URI
                // followed by "/42"; both path and uri below get this URI rather than the file
                // path.
                String url = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Integer.toString(id)).build()
                        .toString();
                if (StringUtils.isEmpty(url)) {
                    continue;
                }
                // StringUtils.isEmpty(null) is true, so uri always equals url.
                String uri = StringUtils.isEmpty(null) ? url : null;
                // Only the parent directory's name is the key, so same-named directories in
                // different locations share one folder.
                String folderName = file.getParentFile().getName();
                MediaItem contentImage = new MediaItem();
                contentImage.path = url;
                contentImage.uri = uri;

                int orientation = cursor.getInt(2);
                // Orientation 0 gives 360, 90 gives 90, 180 gives 180, and 270 gives 360 - 450 =
                // -90.
                contentImage.rotation = 360 - (orientation % 180 != 0 ? orientation + 180 : orientation);
                allImages.add(contentImage);
                List<MediaItem> contentImages = imageFolders.get(folderName);
                if (contentImages == null) {
                    contentImages = new ArrayList<MediaItem>();
                    contentImages.add(contentImage);
                    imageFolders.put(folderName, contentImages);
                } else {
                    contentImages.add(contentImage);
                }
            }
            // 将所有图片放进“所有图片”文件夹
            imageFolders.put("所有图片", allImages);
            cursor.close();
            loading = false;
        }
    }

    private Map<String, List<MediaItem>> loadVideos() {
        videoFolders = new HashMap<String, List<MediaItem>>();
        ArrayList<MediaItem> videoItems = new ArrayList<MediaItem>();
        try {
            String[] columns = { MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.VideoColumns._ID,
                    MediaStore.Video.VideoColumns.DURATION };
            Cursor cursor = activity.getContentResolver().query(videoUri, columns, null,
                    null, MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");
            // A null cursor or any query error is caught below, so the method returns whatever was
            // collected, possibly an empty map.
            int count = cursor.getCount();
            if (count > 0) {
                int durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
                int dataIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                cursor.moveToFirst();
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    String url = cursor.getString(dataIndex);
                    int duration = cursor.getInt(durationIndex);
                    // Skips rows without a path and any path containing "_cut.mp4".
                    if (url == null || url.contains("_cut.mp4")) {
                        continue;
                    }
                    MediaItem item = new MediaItem();

                    item.duration = duration;
                    item.isVideo = true;
                    item.path = url;
                    // Unlike images, which use content URIs, video items carry the file path in
                    // both fields.
                    item.uri = url;
                    videoItems.add(item);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no videos, the returned map has no entries rather than an empty folder.
        if (videoItems.size() > 0) {
            videoFolders.put("所有视频", videoItems);
        }
        return videoFolders;
    }

    public final List<MediaItem> getImagesInFolder(String folder) {
        // Returns null for an unknown folder name, including before images have been loaded.
        return imageFolders.get(folder);
    }

    /**
     * 根据showVideo设置selectedItem、selectedImage、selectedVideo
     */
    public final void setSelectedItem(MediaItem medialItem) {
        // selectedItem is always set; the mode-specific field follows showVideos at the time of
        // the call.
        selectedItem = medialItem;
        if (showVideos) {
            selectedVideo = medialItem;
        } else {
            selectedImage = medialItem;
        }
    }
}
