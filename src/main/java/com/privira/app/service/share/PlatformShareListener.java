/*
 * Adapts the share SDK's platform callbacks to a ShareListener. Completion reports success with a
 * null result, while cancel and error use ShareCallback's handling, which reports them as errors
 * posted to the main thread.
 */
package com.privira.app.service.share;

import cn.sharesdk.framework.Platform;

import com.privira.app.service.share.core.ShareListener;

import java.util.HashMap;

final class PlatformShareListener extends ShareCallback<Object> {
    final ShareTarget platform;

    PlatformShareListener(ShareTarget platform, ShareListener listener) {
        super(listener);
        this.platform = platform;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        super.onCancel(platform, action);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
        this.notifySuccess(null);
    }
}
