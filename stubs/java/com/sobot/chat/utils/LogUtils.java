// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the chat's log.
package com.sobot.chat.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "sobot";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
