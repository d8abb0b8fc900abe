package com.privira.app.activity;

import com.privira.app.entity.TopicEntity;
import com.privira.app.entity.extra.TagInfo;
import com.privira.app.foundation.ActivityErrorCallback;

/**
 * Turns every returned topic into a "topic" tag, then has the activity refresh. A null response
 * only dismisses the progress dialog.
 */
final class TopicTagCallback extends ActivityErrorCallback<TopicEntity[]> {

    final AddMediaTagsActivity activity;

    TopicTagCallback(AddMediaTagsActivity addMediaTagsActivity) {
        super(addMediaTagsActivity);
        activity = addMediaTagsActivity;
    }

    @Override
    public void a(TopicEntity[] response) {
        super.a(response);
        activity.hideProgressDialog();
        if (response != null) {
            for (TopicEntity entity : response) {
                activity.topicTags.add(new TagInfo(entity.title(), "topic"));
            }
            AddMediaTagsActivity.access$1700(activity);
        }
    }

    @Override
    public void a(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        super.a(spiceException);
        activity.hideProgressDialog();
    }
}
