/*
 * When the video view is tapped, starts the video player on the intro video address. The intent is
 * built from the fragment's context.
 */
package com.privira.app.diet.ui;

import android.content.Intent;
import android.view.View;

import com.privira.app.activity.VideoPlayerActivity;

final class VideoIntroClickListener implements View.OnClickListener {
    final DietIntroFragment fragment;

    VideoIntroClickListener(DietIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = VideoPlayerActivity.createIntent(fragment.getContext(), "http://media.example/diet_intro.mp4");
        fragment.startActivity(intent);
    }
}
