/*
 * Reports whether the device looks like MIUI by checking build.prop for any of three ro.miui keys,
 * caching the answer after the first successful read.
 */
package com.privira.app.util;

import java.io.IOException;

public final class MiuiChecker {

    private static Boolean miuiCache;

    public static boolean isMiui() {
        if (miuiCache != null) {
            return miuiCache;
        } else {
            try {
                BuildPropReader buildPropReader = new BuildPropReader();
                miuiCache = buildPropReader.getProperty("ro.miui.ui.version.code") != null
                        || buildPropReader.getProperty("ro.miui.ui.version.name") != null
                        || buildPropReader.getProperty("ro.miui.internal.storage") != null;
                return miuiCache;
            } catch (IOException ex) {
                // A failed read returns false without caching, so the file is read again on the
                // next call.
                return false;
            }
        }
    }

}
