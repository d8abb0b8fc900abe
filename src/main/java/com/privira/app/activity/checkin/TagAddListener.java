/*
 * Checks a tag picked in the tag selector before adding it to the activity. Empty or null tags and
 * tags already present are rejected, and each type has its own cap. Unknown types are ignored.
 */
package com.privira.app.activity.checkin;

import com.privira.app.R;
import com.privira.app.view.TagSelectListener;

final class TagAddListener implements TagSelectListener {

  final BaseAddTagActivity activity;

  TagAddListener(BaseAddTagActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTagSelected(String type, String tag) {
    if (!org.apache.commons.lang3.StringUtils.isEmpty(tag)) {
      if (activity.containsTag(tag)) {
        activity.showMessage(activity.getString(R.string.repeat_tag_info, tag));
      } else {
        switch (type) {
          // Normal tags have no count limit here.
          case "normal":
            activity.addTag(activity.createTag(tag, type));
            break;
          case "special":
            // Special tags are allowed while the count is below 3: with 2 present a third is
            // added, and with 3 the limit message is shown. This method does not raise
            // specialTagCount itself.
            if (activity.specialTagCount < 3) {
              activity.addTag(activity.createTag(tag, type));
            } else {
              activity.showMessage(activity.getString(R.string.special_tag_out_of_limit));
            }
            break;
          case "topic":
            // Only one topic tag fits. The count is raised here and lowered again by
            // TagDeleteConfirmListener.
            if (activity.topicTagCount <= 0) {
              activity.topicTagCount++;
              activity.addTag(activity.createTag(tag, type));
            } else {
              activity.showMessage(activity.getString(R.string.topic_tag_out_of_limit));
            }
            break;
        }
      }
    }
  }
}
