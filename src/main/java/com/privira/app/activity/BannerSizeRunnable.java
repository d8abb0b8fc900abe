package com.privira.app.activity;

/**
 * Fits the banner to the picture once the picture's view has been laid out and its matrix holds
 * the displayed scale.
 */
final class BannerSizeRunnable implements Runnable {

    final MediaHandleActivity activity;

    BannerSizeRunnable(MediaHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateBannerSize();
    }
}
