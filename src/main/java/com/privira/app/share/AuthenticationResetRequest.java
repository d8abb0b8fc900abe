/*
 * Signs out of open platforms. With a platform given, it delegates to that platform's reset. With
 * none, it removes the stored account from every valid ShareSDK platform and calls
 * removeCookieOnAuthorize(true). The result is always null.
 */
package com.privira.app.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.privira.app.share.base.AccountPlatform;
import com.privira.app.share.base.OpenPlatformRequest;

public class AuthenticationResetRequest extends OpenPlatformRequest<Object> {

    private AccountPlatform mPlatform;

    public AuthenticationResetRequest() {
        this(null);
    }

    public AuthenticationResetRequest(AccountPlatform platform) {
        super(Object.class);
        mPlatform = platform;
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        if (mPlatform != null) {
            mPlatform.reset(getContext());
        } else {
            for (Platform platform : ShareSDK.getPlatformList(getContext())) {
                if (platform != null && platform.isValid())
                    platform.removeAccount();
            }
            ShareSDK.removeCookieOnAuthorize(true);
        }
        return null;
    }

}
