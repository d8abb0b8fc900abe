/*
 * Both entry points build the same dialog; they differ only in whether it can be cancelled and
 * whether the updating flag is raised first. Pressing download shows a toast and hands the package
 * URL to DownloadUtils.
 */
package com.privira.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.entity.VersionEntity;

/**
 * Offers the newer version the server names (its description, a download button); the package is
 * fetched by DownloadManager. A forced update cannot be dismissed and marks the app as updating.
 */
public final class AppUpdater {

    /** Set once a forced update is shown: the screens then ignore back. */
    public static boolean updating;

    public static void startUpdate(Activity activity, VersionEntity version) {
        showDialog(activity, version, true);
    }

    public static void startForcedUpdate(Activity activity, VersionEntity version) {
        updating = true;
        showDialog(activity, version, false);
    }

    private static void showDialog(final Activity activity, VersionEntity version, boolean cancelable) {
        final VersionEntity.Json json = version.json();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.alert_app_update_found)
                .setMessage(json.description())
                .setCancelable(cancelable)
                .setPositiveButton(R.string.alert_download_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity, R.string.toast_begin_downloading_update, Toast.LENGTH_SHORT).show();
                        DownloadUtils.downloadUpdatedPackage(activity, Uri.parse(json.url()));
                    }
                });
        // Only a cancelable dialog gets the ignore button; its null listener means pressing it
        // just dismisses the dialog.
        if (cancelable) {
            builder.setNegativeButton(R.string.alert_ignore_update, null);
        }
        // getButton returns the buttons only after show(), so the override below must come after
        // it.
        AlertDialog shown = builder.show();
        // AlertDialog dismisses itself after a click on any button set through the builder. The
        // forced dialog therefore replaces the positive button's listener on the shown dialog, so
        // the download starts while the dialog stays open and can be pressed again.
        if (!cancelable) {
            shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(activity, R.string.toast_begin_downloading_update, Toast.LENGTH_SHORT).show();
                    DownloadUtils.downloadUpdatedPackage(activity, Uri.parse(json.url()));
                }
            });
        }
    }
}
