/*
 * Sums the lengths of all regular files under a directory, recursing into subdirectories; a plain
 * file yields its own length.
 */
package com.privira.foundation.io.size;

import com.octo.android.robospice.request.SpiceRequest;

import java.io.File;

public final class DirectorySizeRequest extends SpiceRequest<Long> {
    
    private File file;

    public DirectorySizeRequest(File file) {
        super(Long.class);
        this.file = file;
    }

    @Override
    public Long loadDataFromNetwork() throws Exception {
        return measureSize(file);
    }
    
    private Long measureSize(File directory) {
        if (directory.isDirectory()) {
            long size = 0;
            File[] files = directory.listFiles();
            // listFiles returns null when the directory cannot be listed, so it contributes 0
            // instead of failing.
            if (files == null) {
                return size;
            }
            for (File f : files) {
                size += measureSize(f);
            }
            return size;
        } else {
            return directory.length();
        }
    }    
}
