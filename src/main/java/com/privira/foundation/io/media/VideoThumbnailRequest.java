/*
 * Produces a thumbnail from a video file through ThumbnailUtils at the MINI_KIND size.
 */
package com.privira.foundation.io.media;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;

public class VideoThumbnailRequest extends MediaThumbnailRequest {

    public VideoThumbnailRequest(File file) {
        this(file, SIZE_AUTO, SIZE_AUTO);
    }

    public VideoThumbnailRequest(File file, int maxWidth, int maxHeight) {
        super(file, maxWidth, maxHeight);
    }

    @Override
    public Bitmap loadDataFromNetwork() throws Exception {
        Bitmap bmp = ThumbnailUtils.createVideoThumbnail(getFile().getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        // createVideoThumbnail returns null when no frame could be extracted; the exception
        // reports that through the request's failure path.
        if (bmp == null) {
            throw new RuntimeException("failed to generate video thumbnail: " + getFile().getName());
        }
        return bmp;
    }
}
