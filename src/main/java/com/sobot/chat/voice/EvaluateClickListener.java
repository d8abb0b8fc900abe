package com.sobot.chat.voice;

import android.view.View;

/**
 * Taps on the evaluation row: getItem marks the row used, which disables its button.
 */
final class EvaluateClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final int position;

    EvaluateClickListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.getItem(position);
    }
}
