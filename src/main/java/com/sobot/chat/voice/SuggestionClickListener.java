package com.sobot.chat.voice;

import android.view.View;

/**
 * Choosing one of the robot's numbered suggestions sends its number as a menu choice.
 */
final class SuggestionClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String number;

    SuggestionClickListener(ChatMessageAdapter adapter, String number) {
        this.adapter = adapter;
        this.number = number;
    }

    @Override
    public final void onClick(View view) {
        adapter.sendContextAction(adapter.context, "", number, true);
    }
}
