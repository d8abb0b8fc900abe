/*
 * Opens the link that an answer's action button carries in whatever app handles it, and logs
 * instead of failing when no app can.
 */
package com.sobot.chat.voice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sobot.chat.utils.LogUtils;

/**
 * The action button of an answer: opens the answer's link.
 */
final class ActionClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String action;

    ActionClickListener(ChatMessageAdapter adapter, String action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Starting from the adapter's activity rather than a plain context lets the view
            // intent launch without a new-task flag; when nothing handles the URI, the catch below
            // leaves the tap with no visible effect.
            adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
        } catch (ActivityNotFoundException e) {
            LogUtils.e("cannot open " + action, e);
        }
    }
}
