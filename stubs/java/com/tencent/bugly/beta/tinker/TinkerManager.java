// Stand-in for Tencent Bugly (com.tencent.bugly), whose served AAR (crashreport 2.6.6) holds no classes:
// no patch is ever installed.
package com.tencent.bugly.beta.tinker;

public class TinkerManager {

    public static boolean isTinkerManagerInstalled() {
        return false;
    }

    public static String getTinkerId() {
        return null;
    }

    public static String getNewTinkerId() {
        return null;
    }
}
