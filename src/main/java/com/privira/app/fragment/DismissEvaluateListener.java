/*
 * Close button of the app rating prompt. It dismisses the dialog and records a "close" action
 * under the "app_evaluate" statistic.
 */
package com.privira.app.fragment;

import android.content.DialogInterface;

import com.privira.app.util.statistic.StatisticReporter;

/*package*/
final class DismissEvaluateListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;

    DismissEvaluateListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        StatisticReporter.reportReadWithAction(fragment.getActivity(), "", "app_evaluate", "close", "", "");
    }

}
