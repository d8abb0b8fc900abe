/*
 * Handles the choice made in the media picker dialog. Choice 0 starts a camera capture, first
 * requesting camera permission when it is not granted. Any other choice opens an image picker: an
 * open-document intent on Android 6.0 and later outside MIUI, otherwise ACTION_PICK, and a
 * get-content intent if starting the picker throws.
 */
package com.privira.app.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.privira.app.R;
import com.privira.app.util.MiuiChecker;
import com.privira.foundation.util.AppUtils;

final class PickerDialogListener implements DialogInterface.OnClickListener {
    final MediaPickerActivity activity;

    PickerDialogListener(MediaPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            if (PackageManager.PERMISSION_GRANTED !=
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)) {
                // Nothing starts here; the activity receives the answer in its permission-result
                // callback under request code 31.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 31);
            } else {
                activity.startCameraCapture();
            }
        } else {
            dialog.dismiss();
            Intent intent;
            MediaPickerActivity activity = this.activity;
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !MiuiChecker.isMiui()) {
                intent = activity.createOpenDocumentIntent(uri, "image/*");
            } else {
                intent = null;
            }
            // ACTION_PICK is used when no open-document intent was built, and only if some
            // installed app can resolve it; otherwise intent stays null.
            if (intent == null) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (!AppUtils.canResolveIntent(activity, intent)) {
                    intent = null;
                }
            }
            if (intent == null) {
                // With no usable picker, the activity shows a message and finishes.
                this.activity.showToastAndFinish(R.string.unsupport_image_browser);
            } else {
                try {
                    this.activity.startActivityForResult(intent, 13);
                } catch (ActivityNotFoundException e1) {
                    Intent getContentIntent = this.activity.createGetContentIntent(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    this.activity.startActivityForResult(getContentIntent, 13);
                }
            }
        }
    }
}
