// Stand-in for ShareSDK (cn.sharesdk), which is not served: keeps one instance of each platform the
// app names (Sina Weibo, WeChat, WeChat moments, WeChat favourites).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {

    private static Platform[] platforms;

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
        initSDK(context, null);
    }

    public static synchronized void initSDK(Context context, String appKey) {
        if (platforms == null) {
            platforms = new Platform[]{new SinaWeibo(), new Wechat(), new WechatMoments(), new WechatFavorite()};
        }
    }

    /** Null for a name no platform carries. */
    public static Platform getPlatform(Context context, String name) {
        for (Platform platform : getPlatformList(context)) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }

    public static Platform[] getPlatformList(Context context) {
        initSDK(context);
        return platforms.clone();
    }

    /** There is no web sign-in here, so there are no cookies to remove. */
    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
