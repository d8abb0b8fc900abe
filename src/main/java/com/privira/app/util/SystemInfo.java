/*
 * Builds the OS version text from the platform release name, e.g. "android 9".
 */
package com.privira.app.util;

import android.os.Build;

public final class SystemInfo {

    public static String getOsVersion() {
        return "android " + Build.VERSION.RELEASE;
    }
}
