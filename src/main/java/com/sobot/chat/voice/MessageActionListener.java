/*
 * Confirm-dialog handler: on button 0 it sets the row's send status to 403, refreshes the list,
 * and sends a JSON action carrying context and id as type 3 through the hosting chat activity. The
 * dialog is dismissed for every button.
 */
package com.sobot.chat.voice;

import com.sobot.chat.activity.SobotChatActivity;

final class MessageActionListener implements com.sobot.chat.widget.DialogClickListener {
    final ChatMessageAdapter adapter;
    final int position;
    final String context;
    final String id;
    final com.sobot.chat.widget.CustomDialog dialog;

    MessageActionListener(ChatMessageAdapter adapter, int position, String context, String id, com.sobot.chat.widget.CustomDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.context = context;
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(int which) {
        // adapter.context must be a SobotChatActivity, otherwise the cast in the send step throws
        // ClassCastException.
        if (which == 0) {
            // position must still be a valid index into dataList, or get throws.
            adapter.dataList.get(position).sendStatus = 403;
            adapter.notifyDataSetChanged();
            ((SobotChatActivity) adapter.context).sendActionMessage("{\"context\":\"" + context + "\",\"id\":\"" + id + "\"}", 3);
        }
        dialog.dismiss();
    }
}
