/*
 * Turns a ShareSDK authorization callback into a ShareResult for the listener, using the owning
 * SharePlatform's parser.
 */
package com.privira.app.service.share;

import cn.sharesdk.framework.Platform;

import com.privira.app.service.share.core.ShareListener;

import java.util.HashMap;

final class ShareAuthCallback extends ShareCallback<ShareResult> {

    final SharePlatform owner;

    ShareAuthCallback(SharePlatform owner, ShareListener listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        super.onCancel(platform, action);
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // A null result map means no user data yet; showUser(null) asks the platform for it and
        // nothing is reported now.
        if (res != null) {
            try {
                notifySuccess(owner.parseResult(platform, res));
            } catch (Exception e) {
                notifyError(e);
            }
        } else {
            platform.showUser(null);
        }
    }
}
