/*
 * Handles the result of a follow request started by a FollowAction, writing the outcome into the
 * presenter's profile, redrawing the button and posting a profile event.
 */
package com.privira.app.community.relation;

import com.privira.app.event.ProfileEvent;
import com.privira.app.errors.RequestCallback;
import com.privira.app.util.DateUtils;

final class FollowSubscriber extends RequestCallback {
    final FollowAction action;

    FollowSubscriber(FollowAction action) {
        this.action = action;
    }

    @Override
    public final void onNext(Object result) {
        action.presenter.profile.setFollowTime(DateUtils.now());
        action.presenter.view.setFollow(action.presenter.profile);
        ProfileEvent.post(action.presenter.profile);
    }

    @Override
    public final void handleError(Throwable error) {
        // A handled error only redraws the unchanged profile, replacing the loading text; an
        // unhandled one marks the profile not followed and uses default handling.
        if (action.presenter.errorHandler.handle(error)) {
            action.presenter.view.setFollow(action.presenter.profile);
        }
        else {
            action.presenter.profile.setFollowTime(null);
            action.presenter.view.setFollow(action.presenter.profile);
            super.handleError(error);
        }
    }
}
