// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: looks up the chat's resources by name.
package com.sobot.chat.utils;

import android.content.Context;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** 0 when the app has no resource of that type and name. */
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
