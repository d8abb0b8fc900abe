/*
 * Click handler for a voice row: it loads the sobot_voice_to_icon animation, marks the item as
 * playing, starts the animation and passes path to the adapter's playVoice with type 0.
 */
package com.sobot.chat.voice;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.ResourceUtils;

final class VoiceToClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final VoiceViewHolder holder;
    final int position;
    final String path;

    VoiceToClickListener(ChatMessageAdapter adapter, VoiceViewHolder holder, int position, String path) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        holder.ivVoiceIcon.setImageResource(ResourceUtils.getResId(adapter.context, "drawable", "sobot_voice_to_icon"));
        adapter.dataList.get(position).playing = true;
        // The drawable is read after setImageResource so it is the new one; the cast fails unless
        // that resource is an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) holder.ivVoiceIcon.getDrawable();
        drawable.start();
        LogUtils.d("sobot---222" + path);
        adapter.playVoice(position, path, drawable, holder.ivVoiceIcon, 0);
    }
}
