/*
 * On any signal event, saves the position of the top visible row and reloads the timeline in
 * refresh mode.
 */
package com.privira.app.diet.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.privira.app.event.SignalEvent;
import com.privira.app.event.SignalSubscriber;

final class DietRefreshSubscriber extends SignalSubscriber {

    final DietDetailTimelineFragment fragment;

    DietRefreshSubscriber(DietDetailTimelineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(SignalEvent event) {
        // refreshing must be set before reload so that MyCheckInCallback keeps the expanded days
        // and comes back to this position.
        fragment.refreshing = true;
        fragment.firstVisiblePosition = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        fragment.reload();
    }
}
