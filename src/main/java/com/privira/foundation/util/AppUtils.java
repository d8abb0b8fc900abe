/*
 * Reads application manifest metadata as strings and checks whether any activity can handle an
 * intent.
 */
package com.privira.foundation.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class AppUtils {

    @Nullable
    public static String getMetaDataString(@NonNull Context context, @NonNull String key) {
        // The result is null when the key is absent, when the package lookup fails, or when
        // metaData is null, since the resulting NullPointerException is caught. A key mapped to
        // null yields the string "null".
        String value = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle.containsKey(key)) {
                value = String.valueOf(bundle.get(key));
            }
        } catch (Exception e) {
            // NullPointerException or NameNotFoundException
        }

        return value;
    }

    /**
     * Check whether the specified Intent can be resolved by some app.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the query to activities declaring CATEGORY_DEFAULT, the ones
        // an implicit startActivity can reach.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
