/*
 * Resolves an image row's views by resource name once, so binding can show the picture, its GIF
 * mark and the sending or failed state.
 */
package com.sobot.chat.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of an image row: the picture, its GIF mark and its upload state.
 */
final class ImageHolder extends BaseHolder {
    final ImageView ivAvatar;
    final TextView tvName;
    final TextView tvStatus;
    final ImageView ivImage;
    final ImageView ivGif;
    final ImageView ivSendFail;
    /**
     * Kept as a plain View, so any progress widget under this id works; binding only needs to show
     * or hide it.
     */
    final View progressBar;

    ImageHolder(Context context, View view) {
        super(context, view);
        ivAvatar = (ImageView) find(context, view, "sobot_iv_avatar");
        tvName = (TextView) find(context, view, "sobot_tv_name");
        tvStatus = (TextView) find(context, view, "sobot_tv_status");
        ivImage = (ImageView) find(context, view, "sobot_iv_image");
        ivGif = (ImageView) find(context, view, "sobot_iv_gif_tag");
        // Shown for failed uploads of the user's own image; it may be null in layouts without it.
        ivSendFail = (ImageView) find(context, view, "sobot_iv_send_fail");
        progressBar = find(context, view, "sobot_progress_sending");
    }
}
