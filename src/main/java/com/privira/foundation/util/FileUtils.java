/*
 * File helpers for the app cache directory: naming a PNG file there, creating a uniquely named
 * temp file, and writing a whole stream into a file.
 */
package com.privira.foundation.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    /**
     * Get cache file for PNG image.
     * @param context context
     * @param name the file name without extension
     * @return file
     */
    public static File getCachePngFile(Context context, String name) {
        return new File(context.getCacheDir(), name + ".png");
    }

    public static File createTempCacheFile(Context context, String prefix, String suffix) throws
            IOException {
        File file = File.createTempFile(prefix, suffix, context.getCacheDir());
        // deleteOnExit acts only on normal VM shutdown, so BitmapRequest also deletes its temp
        // files explicitly.
        file.deleteOnExit();
        return file;
    }

    public static void copyToFile(InputStream inputStream, File target) throws IOException {
        OutputStream outputStream = null;
        try {
            // Any existing content of target is replaced. The input stream is not closed here and
            // stays the caller's to close, while the output is closed even if the copy fails.
            outputStream = new FileOutputStream(target);
            org.apache.commons.io.IOUtils.copy(inputStream, outputStream);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }
}
