package com.sobot.chat.voice;

import android.view.View;
import android.widget.ImageView;

/**
 * The failed-state icon of an image the user sent: asks whether to upload it again.
 */
final class ProgressClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String msgId;
    final String content;
    final int position;

    ProgressClickListener(ChatMessageAdapter adapter, String msgId, String content, ImageView statusView, int position) {
        this.adapter = adapter;
        this.msgId = msgId;
        this.content = content;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.showResendPictureDialog(position, msgId, content);
    }
}
