/*
 * Checks a release server for a newer build and offers to download it. UpdateRequest, run through
 * RoboSpice, fetches the app's release list as a JSON array and tags the first entry with a
 * download_url. It yields the array only when that entry's version number is above a fixed
 * threshold, and null otherwise. showDownloadUpdateDialog takes that array, shows the version and
 * HTML release notes, and on confirmation passes download_url to downloadUpdatedPackage, which
 * queues the APK with the system DownloadManager. The dialog reads download_url, which only
 * checkForNewVersion adds, so the array has to pass through UpdateRequest first.
 */
package com.privira.app.util;

import com.privira.app.service.AppEnvironment;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.octo.android.robospice.request.SpiceRequest;
import com.privira.app.R;
import com.privira.foundation.util.AppUtils;
import com.privira.foundation.util.Sha1Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadUtils {
    /**
     * Queues the download and returns at once; the system service performs the transfer and shows
     * a notification while it runs and after it completes.
     */
    public static void downloadUpdatedPackage(Context context, Uri uri) {
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Both Wi-Fi and mobile data are allowed, but the next line stops the transfer while
        // roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        // The file is named by the SHA-1 hex of the full URI, so each URL maps to one fixed
        // 40-character name plus ".apk" in the public download directory.
        request.setDestinationInExternalPublicDir("/download/", Sha1Utils.sha1Hex(uri.toString()) + ".apk");
        request.setTitle(context.getString(R.string.notification_updating_app));

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id returned by enqueue is dropped, so nothing here can later query or cancel this
        // download.
        manager.enqueue(request);
    }

    public static class UpdateRequest extends SpiceRequest<JSONArray> {

        /**
         * Base endpoint for this app; the release list is fetched with ?format=json and the
         * package link is built from it with ?format=apk.
         */
        private final String APP_BASE_URL;

        public UpdateRequest(Context context) {
            super(JSONArray.class);
            // Joins the host returned by AppEnvironment.serverUrl, the API path and the value
            // AppUtils.getMetaDataString gives for the key HOCKEYAPP_APPID.
            APP_BASE_URL = AppEnvironment.serverUrl("https://sdk.hockeyapp.net") + "/api/2/apps/" + AppUtils.getMetaDataString(context, "HOCKEYAPP_APPID");
        }

        @Override
        public JSONArray loadDataFromNetwork() throws Exception {
            String buffer;
            URL url = new URL(APP_BASE_URL + "?format=json");
            URLConnection connection = createConnection(url);
            connection.connect();
            InputStream inputStream = new BufferedInputStream(connection.getInputStream());
            buffer = convertStreamToString(inputStream);
            inputStream.close();
            // Throws JSONException when the body is not a JSON array.
            JSONArray json = new JSONArray(buffer);
            if (!checkForNewVersion(json)) {
                json = null;
            }

            return json;
        }

        /**
         * Writes download_url into the first entry even when it returns false. For example,
         * version 10000998 gives true and 10000997 gives false. An empty array gives false, and a
         * missing or non-numeric version throws.
         */
        protected boolean checkForNewVersion(JSONArray data) throws Exception {
            boolean result = false;
            if (data.length() != 0) {
                JSONObject latestRelease = data.getJSONObject(0);
                latestRelease.put("download_url", APP_BASE_URL + "?format=apk");
                int versionCode = latestRelease.getInt("version");
                if (versionCode > 10000997) {
                    result = true;
                }
            }
            return result;
        }

        /**
         * Adds a fixed User-Agent header; on API level 10 and below it also asks for the
         * connection to be closed after the response rather than kept alive.
         */
        protected URLConnection createConnection(URL url) throws IOException {
            URLConnection connection = url.openConnection();
            connection.addRequestProperty("User-Agent", "HockeySDK/Android");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
                connection.setRequestProperty("connection", "close");
            }

            return connection;
        }

        /**
         * Appends '\n' after each line read, so "a\r\nb" becomes "a\nb\n", and decodes bytes with
         * the platform default charset. Read errors become RuntimeException, and the stream is
         * closed here in every case.
         */
        private static String convertStreamToString(InputStream inputStream) {
            final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream), 1024);
            final StringBuilder sb = new StringBuilder();
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return sb.toString();
        }

    }

    /**
     * data must not be null, so callers must skip the null that UpdateRequest returns when there
     * is no update. An empty array or a version at or below the threshold shows nothing. Call it
     * on the UI thread, since it builds and shows an AlertDialog directly.
     */
    public static void showDownloadUpdateDialog(final Context context, JSONArray data) {
        if (data.length() > 0) {
            try {
                JSONObject latestRelease = data.getJSONObject(0);
                String version = latestRelease.getString("shortversion");
                // notes is parsed as HTML into styled text for the dialog message; a missing
                // shortversion, notes or version key throws JSONException, which is rethrown
                // below.
                Spanned releaseNote = Html.fromHtml(latestRelease.getString("notes"));
                int versionCode = latestRelease.getInt("version");
                if (versionCode > 10000997) {
                    // Present only when the array came through checkForNewVersion; it is captured
                    // by the positive button's listener.
                    final String download = latestRelease.getString("download_url");
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.alert_app_update_found, version))
                            .setPositiveButton(R.string.alert_download_update, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Shows the toast, queues the download, then closes the
                                    // dialog; the download does not depend on the dialog staying
                                    // open.
                                    Toast.makeText(context, R.string.toast_begin_downloading_update, Toast.LENGTH_SHORT).show();
                                    downloadUpdatedPackage(context, Uri.parse(download));
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(R.string.alert_ignore_update, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setMessage(releaseNote)
                            .create().show();
                }
            } catch (Exception e) {
                // Any JSON error becomes an unchecked exception thrown to the caller.
                throw new RuntimeException(e);
            }

        }
    }
}
