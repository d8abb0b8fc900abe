/*
 * JavaScript bridge handler that answers a web page's token request with the signed-in user's
 * access token and user id, and echoes the request's backParam. If no token is stored and the
 * request sets forceLogin, it opens sign-in and hands the partly filled response to
 * LoginCallbackAdapter, which replies later. Otherwise it replies at once with a not-logged-in or
 * parameter-error code.
 */
package com.privira.app.shop;

import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.shop.entity.JSCallbackEntity;
import com.privira.app.shop.entity.JSLoginRequest;
import com.privira.app.shop.entity.JSUserEntity;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.ProfileSession;

public final class GetUserTokenHandler implements JSHandler {

    private FragmentManager fragmentManager;

    public GetUserTokenHandler(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void request(Object data, final JSCallback callback) {
        new StringBuilder("request() called with: data = [").append(data).append("], callback = [").append(callback).append("]");

        final JSCallbackEntity callbackEntity = new JSCallbackEntity();
        try {
            // Any exception in this block, such as malformed JSON or null data, lands in the catch
            // and is reported as CODE_PARAMS_ERROR.
            JSLoginRequest request = new Gson().fromJson(data.toString(), JSLoginRequest.class);
            JSUserEntity userEntity = new JSUserEntity();
            callbackEntity.setObject(userEntity);
            userEntity.setBackParam(request.getBackParam());

            FitTimeApplication.getContext();
            if (AccountManager.getInstance().hasAccessToken()) {
                userEntity.setToken(AccountManager.getInstance().getAccessToken());
                userEntity.setUserId(ProfileSession.INSTANCE.getProfile().getUserId());
                callbackEntity.setRetcode(JSCallbackEntity.CODE_SUCCESS);
            } else {
                if (request.isForceLogin()) {
                    LoginHelper.requestSignIn(fragmentManager, new LoginCallbackAdapter(this, userEntity, callbackEntity, callback));
                    // Returning here skips the immediate onResponse below, so this method does not
                    // answer the page itself. The adapter responds once sign-in succeeds or is
                    // cancelled.
                    return;
                } else {
                    callbackEntity.setRetcode(JSCallbackEntity.CODE_NOT_LOGIN);
                }
            }
        } catch (Exception e) {
            callbackEntity.setRetcode(JSCallbackEntity.CODE_PARAMS_ERROR);
        }
        callback.onResponse(callbackEntity);

    }
}
