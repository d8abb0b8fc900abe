/*
 * Dialog button handler that runs quitCourse for any button; the fragment is passed explicitly
 * because quitCourse is static.
 */
package com.privira.app.course.ui;

import android.content.DialogInterface;

final class StarPlanDayRemoveClickListener implements DialogInterface.OnClickListener {
    final StarPlanDayFragment fragment;

    StarPlanDayRemoveClickListener(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        StarPlanDayFragment.quitCourse(this.fragment);
    }
}
