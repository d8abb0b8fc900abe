// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: opens the chat screen. With
// no chat server there are never unread messages, so an unread-count listener hears 0 when it is set.
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.UnreadCountListener;

public final class SobotApi {

    private SobotApi() {
    }

    public static void startSobotChat(Context context, Information information) {
        Intent intent = new Intent(context, SobotChatActivity.class);
        intent.putExtra(SobotChatActivity.EXTRA_INFORMATION, information);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setUnreadCountListener(UnreadCountListener listener) {
        if (listener != null) {
            listener.onUnreadCountChanged(0);
        }
    }
}
