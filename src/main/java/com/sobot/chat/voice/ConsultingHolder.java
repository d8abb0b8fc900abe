package com.sobot.chat.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the row showing the item the user asks about: its picture and title.
 */
final class ConsultingHolder extends BaseHolder {
    final View layoutContainer;
    final ImageView ivPic;
    final TextView tvTitle;

    ConsultingHolder(Context context, View view) {
        super(context, view);
        layoutContainer = find(context, view, "sobot_layout_container");
        ivPic = (ImageView) find(context, view, "sobot_iv_pic");
        tvTitle = (TextView) find(context, view, "sobot_tv_title");
    }
}
