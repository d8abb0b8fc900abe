/*
 * Turns topics from the server into topic TagInfo entries named by each title, then notifies the
 * activity; the progress dialog is hidden on success or failure.
 */
package com.privira.app.activity;

import com.privira.app.entity.TopicEntity;
import com.privira.app.entity.extra.TagInfo;
import com.privira.app.foundation.ActivityErrorCallback;

final class TopicTagCallback extends ActivityErrorCallback<TopicEntity[]> {

    final AddMediaTagsActivity activity;

    TopicTagCallback(AddMediaTagsActivity addMediaTagsActivity) {
        super(addMediaTagsActivity);
        activity = addMediaTagsActivity;
    }

    @Override
    public void onRequestSuccess(TopicEntity[] response) {
        super.onRequestSuccess(response);
        activity.hideProgressDialog();
        if (response != null) {
            for (TopicEntity entity : response) {
                // No cap or duplicate check here, unlike hot tags: each response is appended to
                // whatever topic tags exist.
                activity.topicTags.add(new TagInfo(entity.title(), "topic"));
            }
            AddMediaTagsActivity.onTagsChanged(activity);
        }
    }

    @Override
    public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        super.onRequestFailure(spiceException);
        activity.hideProgressDialog();
    }
}
