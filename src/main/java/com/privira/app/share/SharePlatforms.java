/*
 * Enumerates the three share targets, each tied to a ShareSDK platform id. send looks up that
 * platform and attaches a ShareSDKEventAdapter, which forwards completion, error or cancel to the
 * listener on the main thread. It then starts the share. toString yields the id.
 */
package com.privira.app.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.privira.app.share.base.InvalidPlatformException;
import com.privira.app.share.base.OpenPlatformRequestListener;
import com.privira.app.share.base.SharePlatform;

import java.util.HashMap;

public enum SharePlatforms implements SharePlatform<Platform.ShareParams> {
    WEIBO(Constants.PLATFORM_SINA_WEIBO),
    WECHAT(Constants.PLATFORM_WECHAT),
    WECHAT_TIMELINE(Constants.PLATFORM_WECHAT_TIMELINE);

    private final String mPlatformId;

    SharePlatforms(String platformId) {
        mPlatformId = platformId;
    }

    public String getPlatformId() {
        return mPlatformId;
    }

    @Override
    public void send(Context context, Platform.ShareParams shareParams, final OpenPlatformRequestListener<Object> listener) {
        Platform platform = ShareSDK.getPlatform(context, mPlatformId);
        if (platform == null) {
            // Unchecked, so it escapes send straight into the caller, such as
            // ShareRequest.loadDataFromNetwork, and fails the request before any listener fires.
            throw new InvalidPlatformException(mPlatformId);
        }

        // The listener is attached before share is called, so no callback can be missed.
        platform.setPlatformActionListener(new ShareSDKEventAdapter<Object>(listener) {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
                // The SDK's result map is dropped; success always carries a null result.
                fireActionSuccess(null);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                super.onCancel(platform, action);
            }
        });

        platform.share(shareParams);
    }

    @Override
    public String toString() {
        return getPlatformId();
    }
}
