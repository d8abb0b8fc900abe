/*
 * Completes a show or hide animation of the controls. controlsShown still holds the state from
 * before the toggle: false shows the audio switcher and back button, true hides them and cancels
 * any pending hide task. It then clears the animating flag and flips controlsShown.
 */
package com.privira.app.fragment.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ToggleAnimatorListener extends AnimatorListenerAdapter {
    final CoursePlayFragment fragment;

    ToggleAnimatorListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!fragment.controlsShown) {
            fragment.audioSwitcher.setVisibility(View.VISIBLE);
            fragment.backButton.setVisibility(View.VISIBLE);
        } else {
            // The queued hideControlsTask is removed so it cannot run after the controls are
            // already hidden.
            fragment.handler.removeCallbacks(fragment.hideControlsTask);
            fragment.audioSwitcher.setVisibility(View.GONE);
            fragment.backButton.setVisibility(View.GONE);
        }
        CoursePlayFragment.resetControlsAnimating(fragment);
        // Flipped last so the branch above reads the value from before the toggle.
        fragment.controlsShown = !fragment.controlsShown;
    }
}
