/*
 * Saves a view's current drawing as a JPEG file. captureView copies the drawing cache into a
 * scaled bitmap, and compressToFile lowers JPEG quality in steps until the data fits a size
 * target, then writes it. saveViewAsFile combines both at full scale with a 100 KB target.
 */
package com.privira.app.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ViewCapture {

    /**
     * 把指定view转存为文件
     *
     * @param view This view.
     * @param file File.
     * @return Saved file, or null if it fails.
     */
    public static File saveViewAsFile(@NonNull View view, @NonNull File file) {
        Bitmap screenshot = captureView(view, 1f);
        return compressToFile(screenshot, file, 100);
    }

    /**
     * 捕获指定view
     *
     * @param view      This view.
     * @param sizeRatio Size ratio for resize.
     * @return Screenshot of the view.
     */
    public static Bitmap captureView(@NonNull View view, float sizeRatio) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap screenshot = view.getDrawingCache();
        // sizeRatio scales both sides, truncated to int; for example, 0.5 on a 1080×1920 cache
        // gives 540×960.
        Bitmap scaledScreenshot = Bitmap.createScaledBitmap(screenshot, (int) (screenshot.getWidth() * sizeRatio),
                (int) (screenshot.getHeight() * sizeRatio), false);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return scaledScreenshot;
    }

    /**
     * 将图片压缩到指定文件大小
     */
    public static File compressToFile(@NonNull Bitmap image, @NonNull File file, int targetKilobytes) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // Starts at quality 80 and steps down by 10 while the size in whole kilobytes (integer
        // division) exceeds the target; at quality 0 it stops even if the data is still too large.
        // For example, with a target of 100, if the data is 250 KB at 80, 160 KB at 70 and 99 KB
        // at 60, the file is written at 60.
        int quality = 80;
        image.compress(Bitmap.CompressFormat.JPEG, quality, bao);
        while (bao.toByteArray().length / 1024 > targetKilobytes && quality > 0) {
            bao.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, bao);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bao.toByteArray());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A write error returns null. The finally block closes the stream again, so it is
            // closed even when write fails.
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }

}
