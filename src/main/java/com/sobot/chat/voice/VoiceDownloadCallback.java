/*
 * Download callback for a voice file: on success it plays the downloaded file through the adapter
 * at the click listener's position, icon and type 0, reusing the animation started on click; on
 * failure it resets that animation; progress is only logged.
 */
package com.sobot.chat.voice;

import android.graphics.drawable.AnimationDrawable;

import com.sobot.chat.utils.DownloadCallback;
import com.sobot.chat.utils.LogUtils;

import java.io.File;

final class VoiceDownloadCallback implements DownloadCallback {
    final VoicePlayClickListener owner;
    /**
     * scrollPosition and scrollTop are captured from the activity at click time and only logged
     * here.
     */
    final int scrollPosition;
    final int scrollTop;
    final AnimationDrawable drawable;

    VoiceDownloadCallback(VoicePlayClickListener owner, int scrollPosition, int scrollTop, AnimationDrawable drawable) {
        this.owner = owner;
        this.scrollPosition = scrollPosition;
        this.scrollTop = scrollTop;
        this.drawable = drawable;
    }

    @Override
    public final void onSuccess(File file) {
        LogUtils.d("下载语音的位置：" + file);
        LogUtils.d("scrollPos:我点击的位置" + scrollPosition + "---scrollTop:" + scrollTop);
        LogUtils.d("sobot---555" + owner.tag);
        LogUtils.d("播放 我接受的语音文件的路径：" + file.toString());
        // Plays from the path of the file the downloader returns, with the icon read from the
        // owner's holder when the download finishes.
        owner.adapter.playVoice(owner.position, file.toString(), drawable, owner.holder.ivVoiceIcon, 0);
    }

    @Override
    public final void onFailure(Exception error, String message) {
        // Logs and stops the animation started on click, showing its first frame again.
        LogUtils.e(" 收到的语音的操作： fail    " + message + "---arg1:", error);
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(0);
        }
    }

    @Override
    public final void onProgress(int progress) {
        LogUtils.d("收到的语音的进度：" + progress);
    }
}
