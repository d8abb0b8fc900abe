// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the chat's saved settings.
package com.sobot.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefUtils {

    private static final String PREFERENCES = "sobot_chat";

    private SharedPrefUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }
}
