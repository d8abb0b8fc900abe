/*
 * Confirm-dialog handler: when button 0 is chosen it asks the adapter to send a context action
 * built from the stored content and extra, and it closes the dialog whichever button was pressed.
 */
package com.sobot.chat.voice;

final class ConfirmActionListener implements com.sobot.chat.widget.DialogClickListener {
    final ChatMessageAdapter adapter;
    final String content;
    final String extra;
    final boolean flag;
    final com.sobot.chat.widget.CustomDialog dialog;

    ConfirmActionListener(ChatMessageAdapter adapter, String content, String extra, boolean flag, com.sobot.chat.widget.CustomDialog dialog) {
        this.adapter = adapter;
        this.content = content;
        this.extra = extra;
        // The passed flag is ignored; the action is always sent with false
        this.flag = false;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(int which) {
        if (which == 0) {
            adapter.sendContextAction(adapter.context, content, extra, flag);
        }
        // Dismissal sits outside the check, so any other button simply closes the dialog without
        // sending.
        dialog.dismiss();
    }
}
