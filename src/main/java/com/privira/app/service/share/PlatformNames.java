/*
 * Collects ShareSDK's platform name constants for Sina Weibo and the three WeChat targets, so
 * package code can name platforms without importing each platform class.
 */
package com.privira.app.service.share;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

final class PlatformNames {
    public static final String SINA_WEIBO = SinaWeibo.NAME;
    public static final String WECHAT = Wechat.NAME;
    public static final String WECHAT_MOMENTS = WechatMoments.NAME;
    public static final String WECHAT_FAVORITE = WechatFavorite.NAME;
}
