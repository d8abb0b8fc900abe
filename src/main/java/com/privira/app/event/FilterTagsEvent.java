/*
 * Event that holds the varargs tag array as passed, so calling post with no arguments gives an
 * empty array rather than null.
 */
package com.privira.app.event;

import com.privira.app.entity.FilterTagEntity;

public class FilterTagsEvent {

    public FilterTagEntity[] tags;

    private FilterTagsEvent(FilterTagEntity... tags) {
        this.tags = tags;
    }

    public static void post(FilterTagEntity... tags) {
        EventPoster.post(new FilterTagsEvent(tags));
    }
}
