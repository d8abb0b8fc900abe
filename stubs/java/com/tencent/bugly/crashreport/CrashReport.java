// Stand-in for Tencent Bugly (com.tencent.bugly), whose served AAR (crashreport 2.6.6) holds no classes:
// uploads nothing, so the user id and channel it is given go nowhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void setUserId(String userId) {
    }

    public static void setAppChannel(Context context, String appChannel) {
    }
}
