/*
 * Background request that signs the user out of the share platforms, using the context
 * OpenPlatformService injects.
 */
package com.privira.app.service.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.privira.app.service.share.core.ShareHandler;
import com.privira.app.service.share.core.ShareSpiceRequest;

public final class ShareLogoutRequest extends ShareSpiceRequest<Object> {

    private ShareHandler handler = null;

    public ShareLogoutRequest() {
        super(Object.class);
    }

    @Override
    public final Object loadDataFromNetwork() throws Exception {
        // Without a handler, each valid platform account is removed, and cookie removal is
        // switched on for the next authorization so it does not reuse stored web cookies.
        if (handler != null) {
            handler.prepare(context);
        } else {
            for (Platform platform : ShareSDK.getPlatformList(context)) {
                if (platform != null && platform.isValid()) {
                    platform.removeAccount();
                }
            }
            ShareSDK.removeCookieOnAuthorize(true);
        }
        // Always returns null, so callers learn only that the request completed.
        return null;
    }
}
