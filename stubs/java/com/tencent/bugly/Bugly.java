// Stand-in for Tencent Bugly (com.tencent.bugly), whose served AAR (crashreport 2.6.6) holds no classes:
// reports nothing, so its settings change nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
    }
}
