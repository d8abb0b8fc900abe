/*
 * Completes a deferred getUserToken reply after sign-in ends. It fills the user entity and
 * callback entity that GetUserTokenHandler already prepared, then sends them through the page's JS
 * callback. The entity already carries the request's backParam, so both outcomes return it to the
 * page.
 */
package com.privira.app.shop;

import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.shop.entity.JSCallbackEntity;
import com.privira.app.shop.entity.JSUserEntity;
import com.privira.app.util.LoginCallback;
import com.privira.app.util.ProfileSession;

final class LoginCallbackAdapter extends LoginCallback {

    final GetUserTokenHandler owner;
    final JSUserEntity userEntity;
    final JSCallbackEntity callbackEntity;
    final JSCallback callback;

    LoginCallbackAdapter(GetUserTokenHandler owner, JSUserEntity userEntity, JSCallbackEntity callbackEntity, JSCallback callback) {
        this.owner = owner;
        this.userEntity = userEntity;
        this.callbackEntity = callbackEntity;
        this.callback = callback;
    }

    @Override
    public final void onSignedIn() {
        userEntity.setToken(AccountManager.getInstance().getAccessToken());
        userEntity.setUserId(ProfileSession.INSTANCE.getProfile().getUserId());
        callbackEntity.setRetcode(JSCallbackEntity.CODE_SUCCESS);
        callback.onResponse(callbackEntity);
    }

    @Override
    public final void onSignInCancelled() {
        // Cancelling yields the same CODE_NOT_LOGIN that the handler sends when login is not
        // forced.
        callbackEntity.setRetcode(JSCallbackEntity.CODE_NOT_LOGIN);
        callback.onResponse(callbackEntity);
    }
}
