// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served: only the members the app calls.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    /** Command type of a WeChat pay request and its response. */
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
