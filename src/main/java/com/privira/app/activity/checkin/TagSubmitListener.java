/*
 * Reacts to a chosen tag type and title. Empty titles and repeats only hide the type buttons, with
 * a toast for a repeat, and new titles become tags under per-type limits.
 */
package com.privira.app.activity.checkin;

import com.privira.app.R;
import com.privira.app.view.TagSelectListener;

import org.apache.commons.lang3.StringUtils;

final class TagSubmitListener implements TagSelectListener {

    final MediaHandleActivity activity;

    TagSubmitListener(MediaHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagSelected(String tagType, String tagTitle) {
        if (StringUtils.isEmpty(tagTitle)) {
            activity.hideTagsExcept(-1);
        } else if (activity.hasTag(tagTitle)) {
            activity.hideTagsExcept(-1);
            activity.showToast(activity.getString(R.string.repeat_tag_info, tagTitle));
        } else {
            switch (tagType) {
                // Normal tags have no limit and do not hide the type buttons.
                case "normal":
                    activity.addTagView(activity.createTag(tagTitle, tagType));
                    break;
                case "special":
                    activity.hideTagsExcept(-1);
                    // Accepts a tag while fewer than three exist, so counts 0, 1 and 2 pass and 3
                    // is refused; this method does not raise the counter.
                    if (activity.specialCount < 3) {
                        activity.addTagView(activity.createTag(tagTitle, tagType));
                    } else {
                        activity.showToast(activity.getString(R.string.special_tag_out_of_limit));
                    }
                    break;
                case "topic":
                    activity.hideTagsExcept(-1);
                    // Allows at most one topic tag; the count is raised here before the tag is
                    // added.
                    if (activity.topicCount <= 0) {
                        activity.topicCount++;
                        activity.addTagView(activity.createTag(tagTitle, tagType));
                    } else {
                        activity.showToast(activity.getString(R.string.topic_tag_out_of_limit));
                    }
                    break;
            }
        }
    }

}
