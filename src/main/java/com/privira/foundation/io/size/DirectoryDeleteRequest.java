/*
 * Recursively deletes everything inside a directory while keeping the directory itself, and
 * returns the total length of the files that were actually deleted.
 */
package com.privira.foundation.io.size;

import com.octo.android.robospice.request.SpiceRequest;

import java.io.File;

public final class DirectoryDeleteRequest extends SpiceRequest<Long> {
    
    private File file;

    public DirectoryDeleteRequest(File file) {
        super(Long.class);
        this.file = file;
    }

    @Override
    public Long loadDataFromNetwork() throws Exception {
        return deleteAndMeasure(file);
    }
    
    private Long deleteAndMeasure(File directory) {
        if (directory.isDirectory()) {
            long size = 0;
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    size += deleteAndMeasure(f);
                }
            }
            // The identity check against the starting File keeps the root. Subdirectories are
            // deleted after their contents, and their own sizes never count.
            if (directory != file) {
                directory.delete();
            }
            return size;
        } else {
            long size = directory.length();
            if (!directory.delete()) {
                size = 0;
            }
            return size;
        }
    }    
}
