package com.privira.app.util;

import android.content.Context;

import com.privira.app.manager.NotificationBadgeManager;

public final class SobotChatInitializer {

    public static void initSobotChat(Context context) {
        // Takes the user id, name and avatar from the current profile session, then resets the
        // notification badge count.
        com.sobot.chat.api.model.f information = new com.sobot.chat.api.model.f();
        information.a = "YOUR_SOBOT_APP_KEY";
        information.b = "#FFFFFF";
        information.c = ProfileSession.INSTANCE.getProfile().getUserId();
        information.d = ProfileSession.INSTANCE.getProfile().getName();
        information.k = ProfileSession.INSTANCE.getProfile().getAvatarUrl();
        information.x = true;
        information.y = true;
        information.q = false;
        information.z = -1;
        com.sobot.chat.a_2.a(context, information);
        NotificationBadgeManager.getInstance().resetCount();
    }

}
