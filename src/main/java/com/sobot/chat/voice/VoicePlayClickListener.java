/*
 * Click handler for a voice row kept under /sdcard/Record/: it starts the icon animation, resolves
 * the local file from fileName, and stops if that file falls outside the folder. A cached file is
 * played at once; otherwise VoiceDownloader fetches path into it and a VoiceDownloadCallback,
 * which reads this listener's adapter, holder, position and tag, plays it on success.
 */
package com.sobot.chat.voice;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.chat.utils.VoiceDownloader;

import java.io.File;
import java.io.IOException;

final class VoicePlayClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final VoiceViewHolder holder;
    /**
     * path is the remote source handed to the downloader; fileName names the local copy.
     */
    final String path;
    final String fileName;
    final String tag;
    final int position;

    VoicePlayClickListener(ChatMessageAdapter adapter, VoiceViewHolder holder, String path, String fileName, String tag, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.path = path;
        this.fileName = fileName;
        this.tag = tag;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        holder.ivVoiceIcon.setImageResource(ResourceUtils.getResId(adapter.context, "drawable", "sobot_voice_to_icon"));
        AnimationDrawable drawable = (AnimationDrawable) holder.ivVoiceIcon.getDrawable();
        drawable.start();
        LogUtils.d("下载语音动画的path:" + path);
        // adapter.context must be a SobotChatActivity; its scroll state is taken now and passed to
        // the callback.
        int scrollPosition = ((SobotChatActivity) adapter.context).scrollPosition;
        int scrollTop = ((SobotChatActivity) adapter.context).scrollTop;
        LogUtils.d("voice path:/sdcard/Record/  " + path);
        File file = new File("/sdcard/Record/" + fileName);
        // A fileName such as "../x" resolves outside the folder; the animation is stopped because
        // nothing will play.
        if (!isInRecordDir(file)) {
            drawable.stop();
            return;
        }
        // Download the voice file first if it is not cached locally
        if (!file.exists()) {
            // Playback then starts only from the callback's onSuccess; onFailure stops the
            // animation.
            VoiceDownloader.getInstance().download(path, file, new VoiceDownloadCallback(this, scrollPosition, scrollTop, drawable));
        } else {
            // The cached copy is played directly with type 0, the same type the download path
            // uses.
            adapter.playVoice(position, "/sdcard/Record/" + fileName, drawable, holder.ivVoiceIcon, 0);
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved before the prefix test;
     * the trailing separator keeps a sibling such as /sdcard/RecordX/a from matching
     * /sdcard/Record/. An IOException counts as outside.
     */
    private static boolean isInRecordDir(File file) {
        try {
            String base = new File("/sdcard/Record/").getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
