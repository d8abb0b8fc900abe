package com.privira.app.activity;

import android.text.TextUtils;

import com.privira.app.entity.OauthEntity;
import com.privira.app.entity.UserEntity;

import java.util.List;

/**
 * Loads the account user and marks phone, Weibo and WeChat as bound or unbound.
 */
final class AccountUserListener implements com.octo.android.robospice.request.listener.RequestListener {
    final AccountManagerActivity activity;

    AccountUserListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException paramSpiceException) {
    }

    @Override
    public final void onRequestSuccess(Object paramObject) {
        UserEntity localUserEntity = (UserEntity) paramObject;
        // The user field is assigned even when it is null, before the null check below.
        this.activity.user = localUserEntity;
        this.activity.resetBindStates();
        if (localUserEntity != null) {
            this.activity.phonePresenter.phoneText = localUserEntity.getPhoneNumber();
            this.activity.phonePresenter.phoneCode = localUserEntity.getPhoneZone();
            this.activity.phonePresenter.setBound(!TextUtils.isEmpty(localUserEntity.phoneNum()));
            List<OauthEntity> localList = localUserEntity.oauth();
            // With a null or empty oauth list, the Weibo and WeChat presenters keep their previous
            // state.
            if((localList != null) && (localList.size() > 0)) {
                this.activity.weiboPresenter.setBound(false);
                for (OauthEntity localOauthEntity1 : localList) {
                    // Matches "weibo" exactly and is case-sensitive. A null oauthType throws here.
                    if (localOauthEntity1.oauthType().equals("weibo")) {
                        this.activity.weiboPresenter.setBound(true);
                        break;
                    }
                }
                this.activity.wechatPresenter.setBound(false);
                for (OauthEntity localOauthEntity2 : localList) {
                    if (localOauthEntity2.oauthType().equals("wechat")) {
                        this.activity.wechatPresenter.setBound(true);
                        break;
                    }
                }
            }
        }
        this.activity.setupAccountViews();
    }
}
