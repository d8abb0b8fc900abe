package com.sobot.chat.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a voice row: the tappable bubble with its playing icon and duration, and the send state
 * of the user's own recordings.
 */
final class VoiceViewHolder extends BaseHolder {
    final View layoutVoice;
    final ImageView ivVoiceIcon;
    final TextView tvDuration;
    final TextView tvText;
    ImageView ivVoiceStatus;
    final ImageView ivUnread;

    VoiceViewHolder(Context context, View view) {
        super(context, view);
        layoutVoice = find(context, view, "sobot_layout_voice");
        ivVoiceIcon = (ImageView) find(context, view, "sobot_iv_voice_icon");
        tvDuration = (TextView) find(context, view, "sobot_tv_duration");
        tvText = (TextView) find(context, view, "sobot_tv_name");
        ivVoiceStatus = (ImageView) find(context, view, "sobot_voiceStatus");
        ivUnread = (ImageView) find(context, view, "sobot_iv_unread");
    }
}
