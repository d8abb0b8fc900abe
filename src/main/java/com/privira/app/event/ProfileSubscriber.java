/*
 * Receives ProfileEvent on the posting thread; the handler is empty.
 */
package com.privira.app.event;

import org.greenrobot.eventbus.Subscribe;

public class ProfileSubscriber extends BaseEventSubscriber<ProfileEvent> {

    @Subscribe
    public void onEvent(ProfileEvent event) {

    }
}
