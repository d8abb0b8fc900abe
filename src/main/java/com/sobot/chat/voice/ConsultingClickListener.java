package com.sobot.chat.voice;

import android.view.View;

/**
 * Tapping the item the user asks about sends that item's id to the service.
 */
final class ConsultingClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String consultingId;

    ConsultingClickListener(ChatMessageAdapter adapter, String consultingId) {
        this.adapter = adapter;
        this.consultingId = consultingId;
    }

    @Override
    public final void onClick(View view) {
        adapter.sendContextAction(adapter.context, consultingId, "", false);
    }
}
