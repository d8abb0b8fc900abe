/*
 * Receives FilterTagsEvent on the posting thread; its handler is empty.
 */
package com.privira.app.event;

import org.greenrobot.eventbus.Subscribe;

public class FilterTagsSubscriber extends BaseEventSubscriber<FilterTagsEvent> {

    @Subscribe
    public void onEvent(FilterTagsEvent event) {

    }
}
