/*
 * Opens the video guide pointed at the center of the intro video view. The center is computed from
 * the view's on-screen position and size.
 */
package com.privira.app.diet.ui;

import android.view.View;

final class ShowGuideRunnable implements Runnable {
    final DietIntroFragment fragment;

    ShowGuideRunnable(DietIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DietIntroFragment fragment = this.fragment;
        int[] coordinate = new int[2];
        View videoView = fragment.viewVideo;

        videoView.getLocationOnScreen(coordinate);
        videoView = fragment.viewVideo;

        // Adds half the width and half the height to the top-left corner to get the center. For
        // example, a view at (100, 400) of size 200 by 80 gives (200, 440).
        coordinate[0] = coordinate[0] + videoView.getWidth() / 2;
        videoView = fragment.viewVideo;

        coordinate[1] = coordinate[1] + videoView.getHeight() / 2;
        fragment.startActivity(DietVideoGuideActivity.createIntent(fragment.getActivity(), coordinate));
    }
}
