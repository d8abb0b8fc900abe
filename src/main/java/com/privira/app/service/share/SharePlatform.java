package com.privira.app.service.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.privira.app.service.share.core.ShareHandler;
import com.privira.app.service.share.core.ShareListener;
import com.privira.app.service.share.core.ShareNotFoundException;

import java.util.Locale;
import java.util.Map;

/**
 * The platforms a user can sign in with. startShare signs in and fetches the user's profile, which
 * parseResult turns into a ShareResult; prepare signs the platform out first.
 */
public enum SharePlatform implements ShareHandler {

    WEIBO(PlatformNames.SINA_WEIBO) {
        @Override
        public ShareResult parseResult(Platform platform, Map<String, Object> res) {
            ShareResult result = super.parseResult(platform, res);
            result.nickname = (String) res.get("screen_name");
            result.avatarUrl = (String) res.get("avatar_hd");
            return result;
        }
    },

    WECHAT(PlatformNames.WECHAT) {
        @Override
        public ShareResult parseResult(Platform platform, Map<String, Object> res) {
            ShareResult result = super.parseResult(platform, res);
            result.openId = String.valueOf(res.get("openid"));
            result.nickname = (String) res.get("nickname");
            result.avatarUrl = (String) res.get("headimgurl");
            return result;
        }
    };

    private final String platformName;

    SharePlatform(String platformName) {
        this.platformName = platformName;
    }

    /** The constant whose name, in any case, is given; IllegalArgumentException for others. */
    public static SharePlatform fromName(String name) {
        return valueOf(name.toUpperCase(Locale.ROOT));
    }

    @Override
    public void prepare(Context context) {
        Platform platform = ShareSDK.getPlatform(context, platformName);
        if (platform != null && platform.isValid()) {
            platform.removeAccount();
        }
    }

    @Override
    public void startShare(Context context, ShareListener<ShareResult> listener) {
        Platform platform = ShareSDK.getPlatform(context, platformName);
        if (platform == null) {
            throw new ShareNotFoundException(platformName);
        }
        platform.setPlatformActionListener(new ShareLoginCallback(this, listener));
        platform.showUser(null);
    }

    /** The platform's stored id and token; each constant adds its own profile fields. */
    public ShareResult parseResult(Platform platform, Map<String, Object> res) {
        ShareResult result = new ShareResult();
        result.platform = name().toLowerCase();
        result.openId = platform.getDb().getUserId();
        result.accessToken = platform.getDb().getToken();
        return result;
    }

    @Override
    public String toString() {
        return platformName;
    }
}
