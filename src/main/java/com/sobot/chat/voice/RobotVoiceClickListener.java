package com.sobot.chat.voice;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.sobot.chat.utils.ResourceUtils;

/**
 * Plays the voice part of a robot answer; same steps as a received voice row, with the receive
 * icon and type 1.
 */
final class RobotVoiceClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final TextHolder holder;
    final String path;
    final int position;

    RobotVoiceClickListener(ChatMessageAdapter adapter, TextHolder holder, String path, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.path = path;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        holder.ivVoiceIcon.setImageResource(ResourceUtils.getResId(adapter.context, "drawable", "sobot_voice_from_icon"));
        AnimationDrawable drawable = (AnimationDrawable) holder.ivVoiceIcon.getDrawable();
        adapter.dataList.get(position).playing = true;
        drawable.start();
        adapter.playVoice(position, path, drawable, holder.ivVoiceIcon, 1);
    }
}
