/*
 * Handles the diet course list reply: after the base callback runs, a successful reply with
 * courses is appended to the activity's items, and an empty one shows the empty view instead.
 */
package com.privira.app.activity;

import android.view.View;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.diet.entity.DietCourseResponse;

final class DietCourseResultCallback extends RecyclerListCallback<DietCourseResponse> {

    DietCourseResultCallback(BaseDietCourseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    final BaseDietCourseActivity activity;

    @Override
    public void onRequestSuccess(DietCourseResponse result) {
        super.onRequestSuccess(result);
        // Success means a non-null reply with retcode 200; anything else changes neither the list
        // nor the views here.
        if (result != null && result.getRetcode() == 200) {
            if (result.getList().length == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                for (int idx = 0; idx < result.getList().length; idx++) {
                    // The first course is wrapped so the adapter draws it as the banner header;
                    // for three courses, items gains the wrapper, course 2 and course 3.
                    if (idx == 0) {
                        BaseDietCourseActivity.WrapDietCourseEntity wrap = new BaseDietCourseActivity.WrapDietCourseEntity(result.getList()[idx]);
                        activity.items.add(wrap);
                    } else {
                        activity.items.add(result.getList()[idx]);
                    }
                }
                activity.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        super.onRequestFailure(spiceException);
    }
}
