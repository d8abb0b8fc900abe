/*
 * Scan completion listener that does nothing, for media scans whose resulting path and uri are not
 * needed.
 */
package com.privira.app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Ignore
    }
}
