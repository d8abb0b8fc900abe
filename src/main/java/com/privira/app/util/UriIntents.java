/*
 * Builds view intents for Uris and creates Uris under the app's own ftapp base. resolveViewIntent
 * prefers an activity of this app and sends unclaimed web links to the in-app browser. Failing
 * both, it uses any installed handler. buildFtappUri encodes its arguments and fills them into a
 * path pattern.
 */
package com.privira.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.privira.app.activity.BrowserActivity;

import java.util.List;
import java.util.Locale;

public final class UriIntents {

    /**
     * Resolve an Intent to start an activity.
     */
    public static Intent resolveViewIntent(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (uri.getScheme() != null && uri.getScheme().matches("tel|sms|smsto|mms|mmsto")) {
            // telephony and messaging schemes are returned unresolved
            return intent;
        }
        // Check what installed apps can handle these intents
        final PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that accept implicit intents with the
        // default category.
        final List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean appCanHandleIntent = false;
        if (activities.size() > 0) {
            // prefer an activity of this app when one matches
            for (ResolveInfo info : activities) {
                if (context.getPackageName().equals(info.activityInfo.packageName)) {
                    appCanHandleIntent = true;
                    // Setting the class makes the intent explicit, so this app's own activity is
                    // started.
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    break;
                }
            }
        }

        if (!appCanHandleIntent) {
            // An http or https link that no activity of this app claims opens in the in-app
            // browser, even when other apps could handle it.
            if (uri.getScheme() != null && uri.getScheme().matches("https?")) {
                return BrowserActivity.newIntent(context, uri.toString());
            }
        }

        // For other schemes the implicit intent is returned only when some app handles it; null
        // means nothing can open the Uri.
        return (appCanHandleIntent || activities.size() > 0 ? intent : null);
    }

    public static Uri buildFtappUri(String pattern, Object... arguments) {
        final String httpMainUri = "ftapp://app.example";
        // escape all replacements
        for (int i = 0; i != arguments.length; i++) {
            // Encodes every argument, writing back into the caller's array, and turns each into a
            // string, so the pattern should use %s.
            arguments[i] = Uri.encode(String.valueOf(arguments[i]));
        }
        return Uri.parse(httpMainUri+ String.format(Locale.US, pattern, arguments));
    }
}
