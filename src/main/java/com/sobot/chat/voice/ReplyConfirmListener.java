/*
 * Confirm-dialog handler: on button 0 it sets the row's sendState to 1, refreshes the list, and
 * sends a JSON action with context, id and duration as type 2 through the hosting chat activity.
 * The dialog closes on any button.
 */
package com.sobot.chat.voice;

import com.sobot.chat.activity.SobotChatActivity;

final class ReplyConfirmListener implements com.sobot.chat.widget.DialogClickListener {
    final ChatMessageAdapter adapter;
    final int position;
    final String context;
    final String id;
    final String duration;
    final com.sobot.chat.widget.CustomDialog dialog;

    ReplyConfirmListener(ChatMessageAdapter adapter, int position, String context, String id, String duration, com.sobot.chat.widget.CustomDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.context = context;
        this.id = id;
        this.duration = duration;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(int which) {
        if (which == 0) {
            // The row's state is updated and the list redrawn before the action message is sent;
            // position must index dataList.
            adapter.dataList.get(position).sendState = 1;
            adapter.notifyDataSetChanged();
            ((SobotChatActivity) adapter.context).sendActionMessage("{\"context\":\"" + context + "\",\"id\":\"" + id + "\" ,\"duration\":\"" + duration + "\"}", 2);
        }
        dialog.dismiss();
    }
}
