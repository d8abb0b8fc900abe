/*
 * Copies an answer's text on long press and declines when the row has no answer text.
 */
package com.sobot.chat.voice;

import android.view.View;

import com.sobot.chat.api.model.ChatMessage;

/**
 * Long-pressing a message offers to copy its text; a row without text offers nothing.
 */
final class LongPressListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final int position;

    LongPressListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The position was fixed when the row was bound, so this reads whatever message sits at
        // that index at press time.
        ChatMessage message = adapter.dataList.get(position);
        if (message.answerInfo == null || message.answerInfo.content == null) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
        adapter.showCopyPopup(view, message.answerInfo.content);
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
