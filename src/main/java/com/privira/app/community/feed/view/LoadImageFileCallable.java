/*
 * Supplies the deferred source used by downloadFeed. When called, it fetches the image with
 * Picasso using the controller's context and compresses it into the target file, then wraps the
 * resulting file in an observable. Any failure is returned as an error observable instead of being
 * thrown.
 */
package com.privira.app.community.feed.view;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.privira.app.entity.ImageResourceEntity;
import com.privira.app.util.ViewCapture;

import java.io.File;

final class LoadImageFileCallable implements rx.functions.Func0 {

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
        rx.Observable<File> result = null;
        // Any failure, including out-of-memory, is logged and turned into an error result; the
        // garbage collector is then asked to run to free memory.
        try {
            result = loadImageFile();
        } catch (Throwable e) {
            e.printStackTrace();
            System.gc();
            result = rx.Observable.error(e);
        }
        return result;
    }

    /**
     * Picasso's get() loads synchronously and must not run on the main thread. The io scheduler
     * chosen in downloadFeed keeps this call off it.
     */
    private rx.Observable<File> loadImageFile() throws java.io.IOException {
        Context context = controller.context;
        String url = entity.getUrl();
        return rx.Observable.just(ViewCapture.compressToFile(Picasso.with(context).load(url).get(), this.file, Integer.MAX_VALUE));
    }
}
