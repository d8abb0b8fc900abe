// Stand-in for ShareSDK (cn.sharesdk), which is not served: the WechatMoments platform.
package cn.sharesdk.wechat.moments;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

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
