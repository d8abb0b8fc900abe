package com.sobot.chat.voice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sobot.chat.utils.LogUtils;

/**
 * Opens a chat image full size in an image viewer. The user's own images pass side "isRight",
 * which opens them the same way.
 */
final class ImagePreviewListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String url;

    ImagePreviewListener(ChatMessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    ImagePreviewListener(ChatMessageAdapter adapter, String url, String side) {
        this(adapter, url);
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "image/*");
        try {
            adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("no viewer for " + url, e);
        }
    }
}
