/*
 * Lets the user retry a failed recording by opening the adapter's resend dialog with the message's
 * id, text, file and row position.
 */
package com.sobot.chat.voice;

import android.view.View;
import android.widget.ImageView;

/**
 * The failed-state icon of the user's own recording: asks whether to send it again.
 */
final class VoiceStatusClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String msgId;
    final String content;
    final String filePath;
    final ImageView statusView;
    final int position;

    VoiceStatusClickListener(ChatMessageAdapter adapter, String msgId, String content, String filePath, ImageView statusView, int position) {
        this.adapter = adapter;
        this.msgId = msgId;
        this.content = content;
        this.filePath = filePath;
        this.statusView = statusView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the text resend listener, this one leaves the icon clickable, so every tap calls
        // showResendVoiceDialog again; position lets the adapter reach the row itself.
        adapter.showResendVoiceDialog(msgId, content, filePath, position);
    }
}
