// Stand-in for Umeng's online-parameter SDK (com.umeng.onlineconfig), which is not served: in Umeng
// analytics 6.x (the served versions) MobclickAgent.updateOnlineConfig moved to this agent. No
// remote parameters are fetched.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
    }
}
