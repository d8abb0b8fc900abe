/*
 * Handles the result of a user-profile request for the account screen. It stores the returned user
 * on the activity, resets bind states, fills the phone presenter, and marks the Weibo and WeChat
 * presenters bound when a matching OAuth entry exists. It then rebuilds the account views.
 * Failures are ignored, so the screen keeps its current state.
 */
package com.privira.app.activity;

import android.text.TextUtils;

import com.privira.app.entity.OauthEntity;
import com.privira.app.entity.UserEntity;

import java.util.List;

final class AccountUserListener implements com.octo.android.robospice.request.listener.RequestListener {
    final AccountManagerActivity activity;

    AccountUserListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
    }

    @Override
    public final void onRequestSuccess(Object response) {
        UserEntity user = (UserEntity) response;
        // The user is stored even when null, and resetBindStates and setupAccountViews still run
        // in that case.
        this.activity.user = user;
        this.activity.resetBindStates();
        if (user != null) {
            this.activity.phonePresenter.phoneText = user.getPhoneNumber();
            this.activity.phonePresenter.phoneCode = user.getPhoneZone();
            this.activity.phonePresenter.setBound(!TextUtils.isEmpty(user.phoneNum()));
            List<OauthEntity> oauthList = user.oauth();
            // The Weibo and WeChat flags are only touched when the list has entries; with a null
            // or empty list they keep whatever state resetBindStates left.
            if((oauthList != null) && (oauthList.size() > 0)) {
                this.activity.weiboPresenter.setBound(false);
                // The first entry whose type is "weibo" sets the flag, so types [wechat, weibo]
                // end with both presenters bound.
                for (OauthEntity oauth : oauthList) {
                    if (oauth.oauthType().equals("weibo")) {
                        this.activity.weiboPresenter.setBound(true);
                        break;
                    }
                }
                this.activity.wechatPresenter.setBound(false);
                for (OauthEntity oauth : oauthList) {
                    if (oauth.oauthType().equals("wechat")) {
                        this.activity.wechatPresenter.setBound(true);
                        break;
                    }
                }
            }
        }
        this.activity.setupAccountViews();
    }
}
