/*
 * Passes a ShareSDK login result through the owning SharePlatform's parser to the listener. Unlike
 * ShareAuthCallback, it parses even a null map, and any parse exception is reported as an error.
 */
package com.privira.app.service.share;

import cn.sharesdk.framework.Platform;

import com.privira.app.service.share.core.ShareListener;

import java.util.HashMap;

final class ShareLoginCallback extends ShareCallback<ShareResult> {

    final SharePlatform owner;

    ShareLoginCallback(SharePlatform owner, ShareListener listener) {
        super(listener);
        this.owner = owner;

    }

    @Override
    public final void onCancel(Platform platform, int action) {
        super.onCancel(platform, action);
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        try {
            notifySuccess(owner.parseResult(platform, res));
        } catch (Exception e) {
            notifyError(e);
        }
    }
}
