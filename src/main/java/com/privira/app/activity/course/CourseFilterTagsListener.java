package com.privira.app.activity.course;

import com.privira.app.entity.FilterTagEntity;
import com.privira.app.event.FilterTagsEvent;
import com.privira.app.event.FilterTagsSubscriber;

/**
 * Queries the market again with the tags chosen in the filter.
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
                if (tag != null) {
                    fragment.tags.add(tag.getValue());
                }
            }
        }
        fragment.loadCourses();
    }
}
