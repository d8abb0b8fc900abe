/*
 * Links a seek bar to its DietRatingView. Each progress change rewrites the score text through
 * progressToScore. Touching the bar cancels a running animator, and releasing it snaps the current
 * progress to a step.
 */
package com.privira.app.diet.ui;

final class DietRatingSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final DietRatingView ratingView;

    DietRatingSeekBarListener(final DietRatingView v) {
        ratingView = v;
    }

    @Override
    public final void onProgressChanged(final android.widget.SeekBar seekBar, final int progress, final boolean fromUser) {
        ratingView.textViewScore.setText(String.valueOf(ratingView.progressToScore(progress)));
    }

    @Override
    public final void onStartTrackingTouch(final android.widget.SeekBar seekBar) {
        // Cancelling stops an animation that is still running from competing with the user's drag.
        if (ratingView.animator != null && ratingView.animator.isRunning()) {
            ratingView.animator.cancel();
        }
    }

    @Override
    public final void onStopTrackingTouch(final android.widget.SeekBar seekBar) {
        final int progress = seekBar.getProgress();
        ratingView.snapToStep(progress);
    }
}
