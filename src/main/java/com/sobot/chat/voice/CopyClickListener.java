package com.sobot.chat.voice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The copy action of the long-press popup: puts the message text on the clipboard and closes the
 * popup.
 */
final class CopyClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String text;
    final PopupWindow popupWindow;

    CopyClickListener(ChatMessageAdapter adapter, String text, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.text = text;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        popupWindow.dismiss();
    }
}
