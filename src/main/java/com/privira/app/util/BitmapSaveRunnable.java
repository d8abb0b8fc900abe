package com.privira.app.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Writes a bitmap to a file as JPEG, off the main thread; a failed write leaves no message.
 */
public final class BitmapSaveRunnable implements Runnable {

    private final File file;

    private final Bitmap bitmap;

    public BitmapSaveRunnable(File file, Bitmap bitmap) {
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
