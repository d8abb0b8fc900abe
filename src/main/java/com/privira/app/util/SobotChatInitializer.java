/*
 * Opens the Sobot customer service chat for the signed-in user, passing the user's id, name and
 * avatar from ProfileSession along with display and feature settings, then resets the notification
 * badge count.
 */
package com.privira.app.util;

import android.content.Context;

import com.privira.app.manager.NotificationBadgeManager;

public final class SobotChatInitializer {

    public static void initSobotChat(Context context) {
        com.sobot.chat.api.model.Information information = new com.sobot.chat.api.model.Information();
        information.setAppkey("YOUR_SOBOT_APP_KEY");
        information.setColor("#FFFFFF");
        // ProfileSession must hold a current profile, which is read once for each field.
        information.setUid(ProfileSession.INSTANCE.getProfile().getUserId());
        information.setUname(ProfileSession.INSTANCE.getProfile().getName());
        information.setFace(ProfileSession.INSTANCE.getProfile().getAvatarUrl());
        information.setArtificialIntelligence(true);
        information.setUseVoice(true);
        information.setShowSatisfaction(false);
        information.setInitModeType(-1);
        com.sobot.chat.SobotApi.startSobotChat(context, information);
        // The badge reset runs after startSobotChat returns.
        NotificationBadgeManager.getInstance().resetCount();
    }

}
