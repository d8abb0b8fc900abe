/*
 * Deletes a file, or every file under a directory tree, as a RoboSpice request whose result is the
 * number of bytes removed.
 */
package com.privira.foundation.io.misc;

import com.octo.android.robospice.request.SpiceRequest;

import java.io.File;

public class FileFreeRequest extends SpiceRequest<Long> {

    private File mFile;

    public FileFreeRequest(File file) {
        super(Long.class);
        mFile = file;
    }

    @Override
    public Long loadDataFromNetwork() throws Exception {
        return free(mFile);
    }

    // Deletes the files under the given path and returns the number of bytes freed
    private Long free(File folder) {
        // Directories are descended into but not deleted themselves, so the folder structure stays
        // in place.
        if (folder.isDirectory()) {
            long size = 0;
            File[] files = folder.listFiles();
            // listFiles returns null for an unreadable directory, which then counts as zero bytes.
            if (files != null) {
                for (File f : files) {
                    size += free(f);
                }
            }
            return size;
        } else {
            long size = folder.length();
            // A file that could not be deleted adds nothing, so the total counts only bytes
            // actually freed.
            if (!folder.delete()) {
                size = 0;
            }
            return size;
        }
    }
}
