/*
 * Builds the User-Agent string once and reuses it, combining the app id and version, OS release,
 * SDK level, device model, installer package and APK channel.
 */
package com.privira.app.util;

import android.os.Build;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.provider.base.ServiceProviderLock;

import java.util.Locale;

public final class UserAgentProvider {

    private static String userAgent;

    public static String getUserAgent() {
        if (userAgent == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building the string twice.
            synchronized (ServiceProviderLock.class) {
                if (userAgent == null) {
                    final String packageName = "com.privira.app";
                    String installerPackageName = FitTimeApplication.getContext().getPackageManager().getInstallerPackageName(packageName);
                    // A null installer name is written as Unknown.
                    if (installerPackageName == null) {
                        installerPackageName = "Unknown";
                    }
                    // Example: com.privira.app/4.2.0 (Android 9, SDK 28; MODEL; Unknown, channel
                    // dev) FTAPP/4.2.0.
                    userAgent = String.format(Locale.US, "%s/%s (Android %s, SDK %d; %s; %s, channel %s) FTAPP/%s",
                            packageName,
                            "4.2.0",
                            Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
                            Build.MODEL,
                            installerPackageName, ApkChannelReader.getChannel(FitTimeApplication.getContext()),
                            "4.2.0");
                }
            }
        }
        return userAgent;
    }
}
