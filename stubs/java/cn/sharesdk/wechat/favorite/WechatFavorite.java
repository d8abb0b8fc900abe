// Stand-in for ShareSDK (cn.sharesdk), which is not served: the WechatFavorite platform.
package cn.sharesdk.wechat.favorite;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {

    public static final String NAME = "WechatFavorite";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> userInfo() {
        HashMap<String, Object> info = super.userInfo();
        info.put("openid", info.remove("id"));
        return info;
    }
}
