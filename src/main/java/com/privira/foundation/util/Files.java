/*
 * Makes temp files in the app cache directory, scheduled for deletion at VM exit, and writes an
 * input stream out to a file.
 */
package com.privira.foundation.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

public class Files {

    public static File createTempFile(
            Context context, String prefix, String suffix) throws IOException {
        File file = File.createTempFile(prefix, suffix, context.getCacheDir());
        file.deleteOnExit();
        return file;
    }

    public static void copy(InputStream source, File destination) throws IOException {
        OutputStream fo = null;
        try {
            fo = new FileOutputStream(destination);
            IOUtils.copy(source, fo);
        } finally {
            // fo stays null if opening the file threw; the source stream stays open for the caller
            // to close.
            if (fo != null) {
                fo.close();
            }
        }
    }
}
