// Stand-in for Tencent Bugly (com.tencent.bugly), whose served AAR (crashreport 2.6.6) holds no classes:
// the settings handed to Bugly.init, which uses none of them.
package com.tencent.bugly;

public class BuglyStrategy {

    public BuglyStrategy setAppChannel(String appChannel) {
        return this;
    }

}
