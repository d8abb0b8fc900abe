/*
 * Applies the check-in list response to the timeline fragment. It stores the dietitian, replaces
 * the held check-ins, resets the expanded days and rebuilds the timeline rows.
 */
package com.privira.app.diet.ui;

import com.privira.app.diet.ResponseCallback;
import com.privira.app.diet.entity.MyCheckInEntity;

final class CheckInListCallback extends ResponseCallback {

    final DietTimelineFragment fragment;

    CheckInListCallback(DietTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onObject(Object response) {
        MyCheckInEntity entity = (MyCheckInEntity) response;
        fragment.dietitian = entity.getDietician();
        fragment.checkIns.clear();
        if (entity.getCheckinList() != null) {
            fragment.checkIns.addAll(entity.getCheckinList());
        }
        // Clearing the expanded days means that after a reload only the newest day starts
        // expanded, because bindCheckIns marks it.
        fragment.checkedDays.clear();
        fragment.bindCheckIns(fragment.checkIns);
    }
}
