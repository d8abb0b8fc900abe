// Stand-in for Tencent Bugly (com.tencent.bugly), whose served AAR (crashreport 2.6.6) holds no classes:
// reports nothing; init only keeps the settings it is given.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    static boolean developmentDevice;
    static String appId;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Bugly.appId = appId;
    }
}
