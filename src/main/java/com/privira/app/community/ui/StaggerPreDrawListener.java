package com.privira.app.community.ui;

import android.view.ViewTreeObserver;

/**
 * Starts the postponed shared-element transition once the rebuilt grid is about to draw.
 */
final class StaggerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final StaggerFeedFragment fragment;

    StaggerPreDrawListener(StaggerFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        fragment.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (fragment.getActivity() != null) {
            fragment.getActivity().supportStartPostponedEnterTransition();
        }
        return true;
    }
}
