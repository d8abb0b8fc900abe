/*
 * Handles the negative choice of the rating dialog. It opens FeedbackActivity, closes the article
 * screen through finishAndReturn, and reports the choice as app_evaluate bad.
 */
package com.privira.app.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.privira.app.FeedbackActivity;
import com.privira.app.util.statistic.StatisticReporter;

final class BadRateClickListener implements DialogInterface.OnClickListener {

    final ArticleDetailActivity activity;

    BadRateClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The intent is built with the activity's activity field as its context but is started
        // through ArticleDetailActivity itself.
        Intent intent = new Intent(activity.activity, FeedbackActivity.class);
        activity.startActivity(intent);
        activity.finishAndReturn();
        // Reporting comes after finishAndReturn and uses the same context field; empty strings
        // fill the fields this event doesn't use.
        StatisticReporter.reportReadWithAction(
                activity.activity, "",
                "app_evaluate", "bad", "", ""
        );
    }

}
