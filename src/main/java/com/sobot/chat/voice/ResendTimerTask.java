package com.sobot.chat.voice;

import com.sobot.chat.api.model.ChatMessage;

import java.util.TimerTask;

/**
 * Checks a resent text some seconds later: if it is still not sent, one more state update makes
 * the row offer the resend icon again.
 */
final class ResendTimerTask extends TimerTask {
    final ChatMessageAdapter adapter;
    final int position;

    ResendTimerTask(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (position >= adapter.dataList.size()) {
                    return;
                }
                ChatMessage message = adapter.dataList.get(position);
                if (message.sendState == 0) {
                    adapter.updateMessageState(message.cid, 0);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
