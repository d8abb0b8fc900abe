package com.sobot.chat.voice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sobot.chat.utils.ResourceUtils;

/**
 * Views every chat row has: the time header above the message.
 */
class BaseHolder {
    final TextView tvTime;

    BaseHolder(Context context, View view) {
        tvTime = (TextView) find(context, view, "sobot_tv_time");
    }

    /** The row's view named by its resource name, or null when the row has none. */
    static View find(Context context, View view, String name) {
        return view.findViewById(ResourceUtils.getResId(context, "id", name));
    }
}
