// Stand-in for Tencent Bugly (com.tencent.bugly), whose served AAR (crashreport 2.6.6) holds no classes:
// keeps the user id and channel it is given and uploads nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String userId;
    private static String appChannel;

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }


    public static void setAppChannel(Context context, String appChannel) {
        CrashReport.appChannel = appChannel;
    }
}
