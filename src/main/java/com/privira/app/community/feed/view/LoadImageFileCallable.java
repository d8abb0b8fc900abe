package com.privira.app.community.feed.view;

import android.content.Context;

import com.b.a.ak;
import com.privira.app.entity.ImageResourceEntity;
import com.privira.app.util.ViewCapture;

import java.io.File;

/**
 * Background task that downloads a feed image and writes it to the target file.
 */
final class LoadImageFileCallable implements rx.c.e {

    final FeedViewController controller;
    final ImageResourceEntity entity;
    final File file;

    LoadImageFileCallable(FeedViewController controller, ImageResourceEntity entity, File file) {
        this.controller = controller;
        this.entity = entity;
        this.file = file;
    }

    @Override
    public Object call() {
        rx.k<File> result = null;
        // Any failure, including out-of-memory, is logged and turned into a null result; the
        // garbage collector is then asked to run to free memory.
        try {
            result = loadImageFile();
        } catch (Throwable e) {
            e.printStackTrace();
            System.gc();
        }
        return result;
    }

    private rx.k<File> loadImageFile() {
        Context context = controller.context;
        String url = entity.getUrl();
        // Integer.MAX_VALUE is passed as the size limit, and the image is fetched by URL with the
        // context.
        return rx.k.b(ViewCapture.compressToFile(ak.a(context).a(url).c(), this.file, Integer.MAX_VALUE));
    }
}
