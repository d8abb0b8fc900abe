/*
 * Finishes a media post once the publish request returns. On success it announces the feed, shows
 * a toast, keeps the feed on the activity, reports course use, resets push state for check-ins,
 * then shares and posts a signal event. On failure it reports the error and dismisses the pushing
 * dialog.
 */
package com.privira.app.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.R;
import com.privira.app.event.FeedActionEvent;
import com.privira.app.event.SignalEvent;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.ActivityErrorCallback;
import com.privira.app.util.statistic.StatisticReporter;

final class PublishFeedCallback extends ActivityErrorCallback {

    final MediaPublishActivity publishActivity;

    PublishFeedCallback(MediaPublishActivity activity) {
        super(activity);
        this.publishActivity = activity;
    }

    @Override
    public void onRequestSuccess(Object result) {
        FeedEntity feed = (FeedEntity) result;
        FeedActionEvent.postPublished(feed);
        Toast.makeText(publishActivity, R.string.push_success, Toast.LENGTH_SHORT).show();
        publishActivity.feed = feed;
        // A null or empty data id is reported as an empty string, so the report never receives
        // null for it.
        StatisticReporter.reportCourseUse(publishActivity.activity,
                TextUtils.isEmpty(publishActivity.transmission.getDataId()) ? "" : publishActivity.transmission.getDataId(),
                publishActivity.transmission.getDataType(), publishActivity.transmission.getEventActiveType(),
                publishActivity.transmission.getSourceType());
        if (!TextUtils.isEmpty(publishActivity.checkinId)) {
            MediaPublishActivity.resetPushState();
        }
        // The feed is stored on the activity before shareAfterPublish runs.
        publishActivity.shareAfterPublish();
        SignalEvent.post();
    }

    @Override
    public void onRequestFailure(SpiceException exception) {
        super.onRequestFailure(exception);
        publishActivity.pushingDialog.dismiss();
    }
}
