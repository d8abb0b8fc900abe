/*
 * View side of the follow button contract, implemented by FollowView and driven by
 * FollowPresenterImpl and its request callbacks.
 */
package com.privira.app.community.relation;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.PresenterView;

public interface FollowViewContract extends PresenterView<FollowPresenter> {
    void showLoading();

    void checkLogin(Runnable action);

    void showCancelDialog();

    void setFollow(ProfileEntity profile);
}
