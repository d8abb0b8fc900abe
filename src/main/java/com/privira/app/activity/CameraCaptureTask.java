/*
 * Runs once camera permission is granted. It builds a timestamped PNG path in the external cache
 * directory, records that path on the shared MediaLoader as currentFolder, and starts the system
 * image-capture activity writing to that file.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.manager.MediaLoader;
import com.privira.app.errors.ActionCallback;
import com.privira.foundation.util.FormatUtils;

import java.io.File;
import java.util.Date;

final class CameraCaptureTask extends ActionCallback {
    final LocalAlbumViewHolder holder;

    CameraCaptureTask(LocalAlbumViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onGranted() {
        MediaLoader mcm = holder.activity.mediaManager;
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File externalCacheDir = mcm.activity.getExternalCacheDir();
        String imageFilePath;
        // With no external cache directory there is no path for the output File, so the capture
        // is not started and the out-of-storage message is shown.
        if (externalCacheDir == null) {
            Toast.makeText(mcm.activity, R.string.out_of_storage, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Created when absent so the camera app has a directory to write the output file into.
            if (!externalCacheDir.exists()) {
                externalCacheDir.mkdirs();
            }
            imageFilePath = externalCacheDir.getAbsolutePath() + File.separator
                    + FormatUtils.formatFileTimestamp(new Date().getTime()) + ".png";
        }
        // Kept on the MediaLoader rather than only in a local, so the path stays reachable after
        // this task returns; the capture result arrives later through the activity.
        mcm.currentFolder = imageFilePath;
        String outputFilePath = mcm.currentFolder;
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(outputFilePath)));
        // request code 1: image capture result
        mcm.activity.startActivityForResult(cameraIntent, 1);
    }
}
