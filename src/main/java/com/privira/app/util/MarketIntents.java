package com.privira.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.List;

public final class MarketIntents {

    /**
     * Returns {@code null} if no market activity of the installing store can be found
     */
    @Nullable
    public static Intent getMarketIntent(Context context) {
        final String packageName = context.getPackageName();

        final String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
        final Uri uri = Uri.parse("market://details?id=" + packageName);
        final Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Several store apps may resolve the URI, but only an activity whose package equals the
        // installer package is accepted; if the installer is unknown its name is null, nothing
        // matches and null is returned.
        final List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(rateIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resInfos != null) {
            for (ResolveInfo resolveInfo : resInfos) {
                if (resolveInfo.activityInfo.packageName.equals(installerPackageName)) {
                    rateIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    return rateIntent;
                }
            }
        }

        return null;
    }
}
