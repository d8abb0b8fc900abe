/*
 * Parallax for the welcome pager: shifts the background image left as the pages scroll.
 */
package com.privira.app.activity;

import android.support.v4.view.ViewPager;

final class WelcomeScrollListener extends ViewPager.SimpleOnPageChangeListener {

    final WelcomeActivity activity;

    WelcomeScrollListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position < activity.guidePages.length - 2) {
            // Before the last two pages the background slides up to a quarter of its width; e.g.
            // with 4 pages and width 1000, position 1 at offset 0.5 gives ratio 0.75 and a shift
            // of −187.5.
            float backgroundMoveRatio = (position + positionOffset) / (activity.guidePages.length - 2);
            float backgroundTranslateDistance = -activity.backgroundImage.getWidth() * 0.25f;
            activity.backgroundImage.setTranslationX(backgroundTranslateDistance * backgroundMoveRatio);
        } else {
            // The last two pages add up to three quarters more over two pages: position 2 at
            // offset 0.5 gives ratio 0.25 and a shift of −437.5.
            float backgroundMoveRatio = (position - (activity.guidePages.length - 2) + positionOffset) / 2.0f;
            float backgroundTranslateDistance = -activity.backgroundImage.getWidth() * 0.25f +
                    -activity.backgroundImage.getWidth() * 0.75f * backgroundMoveRatio;
            activity.backgroundImage.setTranslationX(backgroundTranslateDistance);
        }
    }
}
