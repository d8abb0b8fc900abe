/*
 * Lists the share destinations and performs a share for each through the share SDK. execute looks
 * up the SDK platform by name and attaches a PlatformShareListener, so that outcomes reach the
 * caller's ShareListener. When an image URL is set, execute replaces it with a downloaded bitmap
 * for the WeChat targets, or with a cached JPEG file path for Weibo. It then calls share. toString
 * gives the platform name.
 */
package com.privira.app.service.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;

import com.privira.app.service.share.core.ShareExecutor;
import com.privira.app.service.share.core.ShareListener;
import com.privira.app.service.share.core.ShareNotFoundException;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.ViewCapture;

import java.io.File;
import java.io.IOException;

public enum ShareTarget implements ShareExecutor<ShareParams> {

    WEIBO(PlatformNames.SINA_WEIBO),

    WECHAT(PlatformNames.WECHAT),

    WECHAT_TIMELINE(PlatformNames.WECHAT_MOMENTS),

    WECHAT_FAVORITE(PlatformNames.WECHAT_FAVORITE),

    MORE("more")

    ;

    private final String platformName;

    ShareTarget(String platformName) {
        this.platformName = platformName;
    }

    @Override
    public void execute(Context context, ShareParams params, ShareListener<Object> listener) {
        Platform platform = ShareSDK.getPlatform(context, platformName);
        if (platform == null) {
            // The exception is unchecked, so when ShareRequest runs this it leaves
            // loadDataFromNetwork directly, not through the listener.
            throw new ShareNotFoundException(platformName);
        }
        platform.setPlatformActionListener(new PlatformShareListener(this, listener));
        String imageUrl = params.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)
                && (WECHAT.equals(ShareTarget.this) || WECHAT_TIMELINE.equals(this) || WECHAT_FAVORITE.equals(this))) {
            try {
                // fetchBitmap returns the bitmap directly, so the download blocks the thread that
                // calls execute.
                Bitmap bitmap = ImageLoader.fetchBitmap(context, imageUrl, 300, 300);
                params.setImageData(bitmap);
                params.setImageUrl(null);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(imageUrl) && WEIBO.equals(ShareTarget.this)) {
            try {
                // Weibo gets a file path instead: the bitmap is compressed into a new share*.jpg
                // temp file in the cache directory, and the URL is cleared.
                File imageCacheFile = File.createTempFile("share", ".jpg", context.getCacheDir());
                Bitmap bitmap = ImageLoader.fetchBitmap(context, imageUrl, 300, 300);
                ViewCapture.compressToFile(bitmap, imageCacheFile, 100);
                params.setImagePath(imageCacheFile.getAbsolutePath());
                params.setImageUrl(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        platform.share(params);
    }

    @Override
    public String toString() {
        return platformName;
    }

}
