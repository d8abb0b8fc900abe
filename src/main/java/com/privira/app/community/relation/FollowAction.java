/*
 * Runnable passed to the login check so that the follow request is sent only when it runs; it
 * shows loading, then sends the follow call with a FollowSubscriber.
 */
package com.privira.app.community.relation;

import com.privira.app.service.FitTimeRequests;

final class FollowAction implements Runnable {
    final FollowPresenterImpl presenter;

    FollowAction(FollowPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.showLoading();
        presenter.requestHandler.subscribe(FitTimeRequests.getApi()
                        .followUser(presenter.profile.getUserId())
                , new FollowSubscriber(this));
    }
}
