/*
 * Handles the close choice of the rating dialog. It only dismisses the dialog and reports
 * app_evaluate close, so the article screen stays open.
 */
package com.privira.app.activity;

import android.content.DialogInterface;

import com.privira.app.util.statistic.StatisticReporter;

final class CloseRateClickListener implements DialogInterface.OnClickListener {

    final ArticleDetailActivity activity;

    CloseRateClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Reported after dismissing, with empty strings in the fields this choice doesn't use.
        StatisticReporter.reportReadWithAction(
                activity.activity, "",
                "app_evaluate", "close", "", ""
        );
    }
}
