/*
 * One image or video entry produced by MediaLoader.
 */
package com.privira.app.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class MediaItem {

    public String path;
    public String uri;
    public int position;
    public int duration;
    boolean isVideo;
    int rotation;
    private Bitmap thumbnail;

    /**
     * True only when the item has neither a uri nor a thumbnail bitmap.
     */
    public final boolean isMissingThumbnail() {
        return TextUtils.isEmpty(uri) && thumbnail == null;
    }
}
