/*
 * A tap on a compact feed item passes that item's feed to the presenter's view through
 * updateFeedAt, always with position 0.
 */
package com.privira.app.community.feed.view;

import android.view.View;

final class FeedLiteClickListener implements View.OnClickListener {

    final FeedLiteView liteView;

    FeedLiteClickListener(FeedLiteView liteView) {
        this.liteView = liteView;
    }

    @Override
    public void onClick(View view) {
        liteView.presenter.getView().updateFeedAt(liteView.feed, 0);
    }
}
