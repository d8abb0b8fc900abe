/*
 * Builds a video thumbnail for LocalAlbumActivity and hands its display to the UI thread. run
 * takes the bitmap from MediaLoader's cache, or creates a full-screen one and caches it. It then
 * writes the bitmap as a JPEG to a fixed cache file, puts that file's path onto the activity's
 * transmission, and posts a ThumbnailDisplayTask. An empty path or a failed thumbnail leads to
 * nothing.
 */
package com.privira.app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.privira.app.manager.MediaLoader;
import com.privira.app.view.CropView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class VideoThumbnailLoader implements Runnable {

    final LocalAlbumActivity activity;
    ImageView imageView;
    private String path;
    CropView cropView;

    /**
     * Exactly one of cropView and imageView is set, depending on which constructor is used, and
     * ThumbnailDisplayTask checks both for null.
     */
    public VideoThumbnailLoader(LocalAlbumActivity activity, String path,
                                CropView cropView) {
        this.activity = activity;
        this.path = path;
        this.cropView = cropView;
    }

    public VideoThumbnailLoader(LocalAlbumActivity activity, String path,
                                ImageView imageView) {
        this.activity = activity;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(path)) {
            Bitmap thumbnail = null;
            MediaLoader mcm = activity.mediaManager;
            // check the in-memory cache first
            Bitmap thumb = mcm.getCachedBitmap(path);
            if (thumb == null) {
                thumbnail = ThumbnailUtils.createVideoThumbnail(path,
                        MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                if (thumbnail != null
                        && mcm.getCachedBitmap(path) == null) {
                    mcm.cache.put(path, thumbnail);
                }
            } else {
                thumbnail = thumb;
            }
            if (thumbnail != null) {
                String filePath = saveBitmap(thumbnail);
                activity.transmission.setPictureFilePath(filePath);
                activity.runOnUiThread(new ThumbnailDisplayTask(this,
                        thumbnail));
            }
        }
    }

    private String saveBitmap(Bitmap mBitmap) {
        File externalCache;
        StringBuilder sb = new StringBuilder();
        Context context = activity;
        // Uses the external cache only when external storage is mounted, and the app's internal
        // cache otherwise.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            externalCache = context.getExternalCacheDir();
        } else {
            externalCache = context.getCacheDir();
        }
        if (!externalCache.exists()) {
            externalCache.mkdirs();
        }
        // Every call writes to the same videoAlbum.jpg, replacing the previous thumbnail file.
        String path = sb.append(externalCache.getAbsolutePath())
                .append("/videoAlbum.jpg").toString();
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened, the path is still returned, with no image written to
            // it.
            return file.getAbsolutePath();
        }
        // JPEG at quality 20 on a 0 to 100 scale.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream);
        try {
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

}
