/*
 * Handles the result of an unfollow request for the presenter's profile by updating that shared
 * profile, redrawing the button and posting an app-wide profile event.
 */
package com.privira.app.community.relation;

import com.privira.app.event.ProfileEvent;
import com.privira.app.errors.RequestCallback;

final class CancelFollowSubscriber extends RequestCallback {
    final FollowPresenterImpl presenter;

    CancelFollowSubscriber(FollowPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object result) {
        presenter.profile.setFollowTime(null);
        presenter.view.setFollow(presenter.profile);
        ProfileEvent.post(presenter.profile);
    }

    @Override
    public final void handleError(Throwable error) {
        // If the handler consumes the error, the profile is redrawn unchanged, which replaces the
        // loading text; otherwise it is shown as not followed.
        if (presenter.errorHandler.handle(error)) {
            presenter.view.setFollow(presenter.profile);
        }
        else {
            presenter.profile.setFollowTime(null);
            presenter.view.setFollow(presenter.profile);
            super.handleError(error);
        }
    }
}
