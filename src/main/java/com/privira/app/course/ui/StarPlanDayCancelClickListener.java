/*
 * Dialog button handler that calls joinDayPlan on the fragment for whatever button is reported;
 * the dialog and which arguments are ignored.
 */
package com.privira.app.course.ui;

import android.content.DialogInterface;

final class StarPlanDayCancelClickListener implements DialogInterface.OnClickListener {
    final StarPlanDayFragment fragment;

    StarPlanDayCancelClickListener(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.fragment.joinDayPlan();
    }
}
