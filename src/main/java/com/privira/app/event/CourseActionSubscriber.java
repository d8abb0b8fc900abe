/*
 * Receives CourseActionEvent on the posting thread, since no thread mode is set.
 */
package com.privira.app.event;

import org.greenrobot.eventbus.Subscribe;

public class CourseActionSubscriber extends BaseEventSubscriber<CourseActionEvent> {

    @Subscribe
    public void onEvent(CourseActionEvent event) {

    }
}
