// Stand-in for ShareSDK (cn.sharesdk), which is not served: the Sina Weibo platform.
package cn.sharesdk.sina.weibo;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> userInfo() {
        HashMap<String, Object> info = super.userInfo();
        info.put("screen_name", info.remove("nickname"));
        return info;
    }
}
