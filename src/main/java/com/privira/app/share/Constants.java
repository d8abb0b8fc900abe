/*
 * Maps the platform ids used by AccountPlatforms to the NAME constants of the ShareSDK classes for
 * Weibo, WeChat and WeChat Moments.
 */
package com.privira.app.share;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class Constants {

    public static final String PLATFORM_SINA_WEIBO = SinaWeibo.NAME;

    public static final String PLATFORM_WECHAT = Wechat.NAME;

    public static final String PLATFORM_WECHAT_TIMELINE = WechatMoments.NAME;

}
