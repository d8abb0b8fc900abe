/*
 * Takes the check-in response, saves the dietitian and the check-in list on the fragment, and
 * rebuilds the timeline.
 */
package com.privira.app.diet.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.privira.app.diet.ResponseCallback;
import com.privira.app.diet.entity.MyCheckInEntity;

final class MyCheckInCallback extends ResponseCallback {

    final DietDetailTimelineFragment fragment;

    MyCheckInCallback(DietDetailTimelineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onObject(Object response) {
        MyCheckInEntity entity = (MyCheckInEntity) response;
        fragment.dietitian = entity.getDietician();
        fragment.checkIns.clear();
        // A null list leaves checkIns empty. The build still gives every day a header, with three
        // prompt rows for each open day.
        if (entity.getCheckinList() != null) {
            fragment.checkIns.addAll(entity.getCheckinList());
        }
        // A first load forgets which days were open. A refresh keeps them, so days the user opened
        // stay open.
        if (!fragment.refreshing) {
            fragment.expandedDates.clear();
        }
        fragment.buildTimeline(fragment.checkIns);
        // After a refresh, the saved top row comes back at offset 0 and refreshing is cleared for
        // the next event.
        if (fragment.refreshing) {
            fragment.refreshing = false;
            ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(fragment.firstVisiblePosition, 0);
        }
    }
}
