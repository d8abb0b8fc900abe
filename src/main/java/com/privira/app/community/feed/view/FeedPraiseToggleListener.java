/*
 * Toggles praise on click: a feed that has a praise time asks the presenter to cancel the praise,
 * and one without asks it to praise.
 */
package com.privira.app.community.feed.view;

import android.view.View;

final class FeedPraiseToggleListener implements View.OnClickListener {

    FeedPraiseToggleListener(final FeedActionView view) {
        this.view = view;
    }

    final FeedActionView view;

    @Override
    public final void onClick(View v) {
        if (view.feed.praiseTime() != null) {
            view.presenter.onCancelPraiseClick();
        } else {
            view.presenter.onPraiseClick();
        }
    }

}
