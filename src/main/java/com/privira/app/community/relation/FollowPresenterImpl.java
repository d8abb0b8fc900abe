/*
 * Presenter for one follow button that owns the shown profile and routes clicks to one of two
 * paths. A follow runs behind a login check and an unfollow behind a confirm dialog. Both request
 * callbacks update this same profile field and redraw the view.
 */
package com.privira.app.community.relation;

import android.support.v4.app.FragmentManager;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.errors.ErrorHandler;
import com.privira.app.errors.ErrorMessages;
import com.privira.app.errors.RequestManager;
import com.privira.app.errors.ResourceErrorMessage;
import com.privira.app.service.FitTimeRequests;

public final class FollowPresenterImpl implements FollowPresenter {

    RequestManager requestHandler;
    FollowViewContract view;
    ProfileEntity profile;
    private FragmentManager fragmentManager;

    /**
     * HTTP status 403 maps to the banned alert text and 409 to ErrorMessages; both request
     * callbacks ask this handler first.
     */
    ErrorHandler errorHandler = new ErrorHandler()
            .setStatusHandler(403, new ResourceErrorMessage(R.string.has_banned_alert))
            .setStatusHandler(409, ErrorMessages.getInstance());

    public FollowPresenterImpl(FollowViewContract view, RequestManager requestHandler, FragmentManager fragmentManager, ProfileEntity profile) {
        this.requestHandler = requestHandler;
        this.view = view;
        this.profile = profile;
        this.fragmentManager = fragmentManager;
        // Binding here lets the view reach the fragment manager through this presenter before any
        // click.
        this.view.setPresenter(this);
    }

    @Override
    public void cancelFollow() {
        view.showLoading();
        requestHandler.subscribe(FitTimeRequests.getApi().cancelFollowUser(profile.getUserId())
                , new CancelFollowSubscriber(this));
    }

    @Override
    public void onClick() {
        // With no profile a click does nothing; a null follow time means the profile is not
        // followed yet.
        if (profile != null) {
            if (profile.getFollowTime() == null) {
                FollowAction action = new FollowAction(this);
                view.checkLogin(action);
            }
            else {
                view.showCancelDialog();
            }
        }
    }

    @Override
    public void updateProfile(ProfileEntity profile) {
        this.profile = profile;
        view.setFollow(profile);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
