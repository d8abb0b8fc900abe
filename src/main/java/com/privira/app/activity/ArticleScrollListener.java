/*
 * Switches ArticleDetailActivity into fullscreen while the content is near the top, and out of
 * fullscreen once it is scrolled further.
 */
package com.privira.app.activity;

import com.privira.app.util.ScreenMetrics;
import com.privira.app.view.compatscrollview.ScrollListener;

final class ArticleScrollListener implements ScrollListener {

    final ArticleDetailActivity activity;

    ArticleScrollListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(int scrollX) {
        // The threshold is three action-bar heights: with a 168 px bar, scrollX 400 gives true and
        // 600 gives false.
        activity.setFullscreen(scrollX < ScreenMetrics.INSTANCE.getActionBarHeight() * 3);
    }
}
