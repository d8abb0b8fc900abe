/*
 * Receives the saved image file from the download pipeline on the main thread. It asks the media
 * scanner to index the file and tells the user which directory it went to.
 */
package com.privira.app.community.feed.view;

import android.media.MediaScannerConnection;

import com.privira.app.R;
import com.privira.app.errors.ActionSubscriber;
import com.privira.app.util.MediaScanListener;

import java.io.File;

final class SaveImageScanCallback extends ActionSubscriber {

    final FeedViewController controller;

    SaveImageScanCallback(FeedViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext(Object o) {
        File result = (File) o;
        // A null file leads to the fixed failure text. On success, the message is formatted with
        // the file's parent directory.
        if (result != null) {
            MediaScannerConnection.scanFile(controller.context, new String[]{result.getAbsolutePath(),}, null, new
                    MediaScanListener());
            String parent = result.getParent();
            String message = controller.context.getString(R.string.save_picture_success, parent);
            controller.showMessage(message);
        } else {
            controller.showMessage("保存失败");
        }
    }
}
