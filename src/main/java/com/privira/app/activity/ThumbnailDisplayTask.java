/*
 * Posted to the UI thread by VideoThumbnailLoader to show a thumbnail in whichever target that
 * loader was built with, either the image view or the crop view.
 */
package com.privira.app.activity;

import android.graphics.Bitmap;

final class ThumbnailDisplayTask implements Runnable {

    final Bitmap bitmap;
    final VideoThumbnailLoader parent;

    ThumbnailDisplayTask(VideoThumbnailLoader parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (parent.imageView != null) {
            parent.imageView.setImageBitmap(bitmap);
        }
        if (parent.cropView != null) {
            parent.cropView.setBackgroundBitmap(bitmap);
        }
    }
}
