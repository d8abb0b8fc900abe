/*
 * Returns app directories and creates each one if it is missing: share, picture and record under
 * FitTime on external storage, and decal under FitTime in the app's private files directory.
 */
package com.privira.app.util;

import android.os.Environment;

import com.privira.app.foundation.FitTimeApplication;

import java.io.File;

public final class StorageDirs {

    public static File getShareDir() {
        // The leading slash in the child path still resolves under the parent, giving the external
        // root followed by /FitTime/share.
        final File shareDir = new File(Environment.getExternalStorageDirectory(), "/FitTime/share");
        if (!shareDir.exists()) {
            // mkdirs also creates the missing FitTime parent; its result is ignored and the same
            // File is returned either way.
            shareDir.mkdirs();
        }
        return shareDir;
    }

    public static File getDecalDir() {
        final File decalStorageDir = new File(FitTimeApplication.getContext().getFilesDir(), "/FitTime/decal");
        if (!decalStorageDir.exists()) {
            decalStorageDir.mkdirs();
        }
        return decalStorageDir;
    }

    /**
     * Pictures the user saves, e.g. the body test result; on external storage like the share
     * directory.
     */
    public static File getPictureDir() {
        final File pictureDir = new File(Environment.getExternalStorageDirectory(), "/FitTime/picture");
        if (!pictureDir.exists()) {
            pictureDir.mkdirs();
        }
        return pictureDir;
    }

    public static File getRecordDir() {
        final File recordStorageDir = new File(Environment.getExternalStorageDirectory(), "/FitTime/record");
        if (!recordStorageDir.exists()) {
            recordStorageDir.mkdirs();
        }
        return recordStorageDir;
    }
}
