/*
 * Handles a settings dialog button by reporting an app_evaluate statistic with the value good and
 * then starting the intent given at construction. It does the same for any button it is attached
 * to, because which is ignored.
 */
package com.privira.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.privira.app.util.statistic.StatisticReporter;

final class SettingEvaluateClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;
    final Intent intent;

    SettingEvaluateClickListener(SettingFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The report is sent before the intent starts, so it is recorded even if the launch then
        // fails.
        StatisticReporter.reportReadWithAction(this.fragment.getActivity(), "", "app_evaluate", "good", "", "");
        this.fragment.startActivity(this.intent);
    }
}
