/*
 * Handles the delayed single-tap message from the sticker gesture listener by restoring every text
 * sticker under the container's sticker lock.
 */
package com.privira.app.view;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class StickerHandlerCallback implements Handler.Callback {

    final StickerContainer container;

    StickerHandlerCallback(StickerContainer container) {
        this.container = container;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                synchronized (container.stickerLock) {
                    for (TextView sticker : container.textStickers) {
                        StickerContainer.restoreTextSticker(sticker);
                    }
                }
        }
        // Every message is reported as handled, including ones other than 0.
        return true;
    }
}
