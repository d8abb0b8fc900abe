package com.privira.app.activity.course;

import android.text.TextUtils;

import com.privira.app.entity.FilterTagEntity;
import com.privira.app.event.FilterTagsEvent;
import com.privira.app.event.FilterTagsSubscriber;

/**
 * Queries the market again with the ids of the tags chosen in the filter.
 */
final class CourseFilterTagsListener extends FilterTagsSubscriber {
    final CourseMarketFragment fragment;

    CourseFilterTagsListener(CourseMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(FilterTagsEvent event) {
        fragment.tags.clear();
        if (event.tags != null) {
            for (FilterTagEntity tag : event.tags) {
                // The "all" choice of a category has no id and filters nothing.
                if (tag != null && !TextUtils.isEmpty(tag.getId())) {
                    fragment.tags.add(tag.getId());
                }
            }
        }
        fragment.loadCourses();
    }
}
