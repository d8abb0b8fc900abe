/*
 * Holds the app's custom permission name as a string constant.
 */
package com.privira.app;

public final class Manifest {
    public static final class permission {
        public static final String app="getui.permission.GetuiService.com.privira.app";
    }
}
