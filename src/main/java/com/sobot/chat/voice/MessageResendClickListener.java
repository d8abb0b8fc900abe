package com.sobot.chat.voice;

import android.view.View;
import android.widget.ImageView;

/**
 * The failed-state icon of a text the user sent: asks whether to send it again. The icon takes no
 * further taps until the dialog is up, which makes it clickable again.
 */
final class MessageResendClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String msgId;
    final String content;
    final ImageView statusView;

    MessageResendClickListener(ChatMessageAdapter adapter, String msgId, String content, ImageView statusView) {
        this.adapter = adapter;
        this.msgId = msgId;
        this.content = content;
        this.statusView = statusView;
    }

    @Override
    public final void onClick(View view) {
        statusView.setClickable(false);
        adapter.showResendTextDialog(msgId, content, statusView);
    }
}
