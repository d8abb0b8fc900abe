/*
 * Computes the total size in bytes of a file or of every file under a directory tree, as a
 * RoboSpice request.
 */
package com.privira.foundation.io.misc;

import com.octo.android.robospice.request.SpiceRequest;

import java.io.File;

public class FileSizeRequest extends SpiceRequest<Long> {

    private File mFile;

    public FileSizeRequest(File file) {
        super(Long.class);
        mFile = file;
    }

    @Override
    public Long loadDataFromNetwork() throws Exception {
        return getFileSize(mFile);
    }

    private Long getFileSize(File folder) {
        if (folder.isDirectory()) {
            long size = 0;
            File[] files = folder.listFiles();
            // listFiles returns null when the directory cannot be read, which then counts as zero
            // bytes.
            if (files == null) {
                return size;
            }
            for (File f : files) {
                size += getFileSize(f);
            }
            return size;
        } else {
            // File.length returns 0 for a file that does not exist.
            return folder.length();
        }
    }
}
