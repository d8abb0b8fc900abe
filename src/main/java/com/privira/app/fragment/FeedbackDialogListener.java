/*
 * Negative answer of the app rating prompt. It records a "bad" action under "app_evaluate" and
 * opens the feedback screen.
 */
package com.privira.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.privira.app.FeedbackActivity;
import com.privira.app.util.statistic.StatisticReporter;

/*package*/
final class FeedbackDialogListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;

    FeedbackDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The statistic is reported before the activity starts. The dialog is not dismissed here,
        // and which is not checked.
        StatisticReporter.reportReadWithAction(fragment.getActivity(), "", "app_evaluate", "bad", "", "");
        Intent intent = new Intent(fragment.getActivity(), FeedbackActivity.class);
        fragment.startActivity(intent);
    }

}
