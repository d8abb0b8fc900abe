/*
 * Playback-finished handler for a voice row: it clears the item's playing flag, stops the shared
 * AudioPlayer, stops the icon animation, then sets the icon to the last static frame for a sent or
 * a received voice.
 */
package com.sobot.chat.voice;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.chat.utils.AudioPlayer;

final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatMessageAdapter adapter;
    final int position;
    final AnimationDrawable drawable;
    final int type;
    final ImageView imageView;

    VoiceCompletionListener(ChatMessageAdapter adapter, int position, AnimationDrawable drawable, int type, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.drawable = drawable;
        this.type = type;
        this.imageView = imageView;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // position must still index dataList when playback ends, or get throws.
        adapter.dataList.get(position).playing = false;
        AudioPlayer.getInstance().stop();
        LogUtils.d("----语音播放完毕----");
        // Stopping leaves whatever frame was showing, so the icon is replaced explicitly below.
        drawable.stop();
        // Reset the icon to the last animation frame: 0 = sent voice, 1 = received voice
        if (type == 0) {
            imageView.setImageResource(ResourceUtils.getResId(adapter.context, "drawable", "sobot_pop_voice_send_anime_3"));
        } else if (type == 1) {
            imageView.setImageResource(ResourceUtils.getResId(adapter.context, "drawable", "sobot_pop_voice_receive_anime_3"));
        }
    }
}
