/*
 * Turns hot tags from the server into special TagInfo entries, capping that list at five, and
 * hides the progress dialog on success or failure.
 */
package com.privira.app.activity;

import com.privira.app.entity.HotTagEntity;
import com.privira.app.entity.extra.TagInfo;
import com.privira.app.foundation.ActivityErrorCallback;

final class HotTagCallback extends ActivityErrorCallback<HotTagEntity[]> {

    final AddMediaTagsActivity activity;

    HotTagCallback(AddMediaTagsActivity addMediaTagsActivity) {
        super(addMediaTagsActivity);
        activity = addMediaTagsActivity;
    }

    @Override
    public void onRequestSuccess(HotTagEntity[] response) {
        super.onRequestSuccess(response);
        activity.hideProgressDialog();
        if (response != null) {
            for (HotTagEntity entity : response) {
                // The cap counts tags already present: with 3 special tags, only 2 more are taken.
                if (activity.specialTags.size() >= 5)
                    break;
                activity.specialTags.add(new TagInfo(entity.getContent(), "special"));
            }
            // Runs for any non-null response, even an empty one; a null response leaves the tags
            // unchanged.
            AddMediaTagsActivity.onTagsChanged(activity);
        }
    }

    @Override
    public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        super.onRequestFailure(spiceException);
        activity.hideProgressDialog();
    }
}
