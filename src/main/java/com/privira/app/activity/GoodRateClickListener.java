/*
 * Handles the positive choice of the rating dialog. It starts the intent supplied by the caller,
 * closes the article screen with finishAndReturn, and reports app_evaluate good.
 */
package com.privira.app.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.privira.app.util.statistic.StatisticReporter;

final class GoodRateClickListener implements DialogInterface.OnClickListener {

    final ArticleDetailActivity activity;
    /**
     * Passed in at construction, so whoever builds the dialog chooses where a good rating leads.
     */
    final Intent intent;

    GoodRateClickListener(ArticleDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(intent);
        activity.finishAndReturn();
        StatisticReporter.reportReadWithAction(
                activity.activity, "",
                "app_evaluate", "good", "", ""
        );
    }
}
