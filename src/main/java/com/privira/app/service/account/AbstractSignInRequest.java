/*
 * Shared base for sign-in requests. Subclasses call the account API with the device id, platform
 * and client version held here. They then pass the returned credential to completeSignIn, which
 * saves its token and registers the push client id before handing the same credential back.
 */
package com.privira.app.service.account;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.privira.app.entity.CredentialEntity;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.DeviceIds;

public abstract class AbstractSignInRequest extends ApiRequest<CredentialEntity> {

    /**
     * Computed once, when the class loads, from the application context, and shared by every
     * subclass.
     */
    public static String deviceId = DeviceIds.getDeviceId(FitTimeApplication.getContext());

    public static String platform = "android";

    public static String clientVersion = "4.2.0";

    public AbstractSignInRequest() {
        super(CredentialEntity.class);
    }

    public static CredentialEntity completeSignIn(CredentialEntity credential, Context context,
            AccountManager accountManager, AccountInterface accountApi) throws Exception {

        // The token is saved before push registration, so a push failure below still leaves the
        // user signed in.
        accountManager.saveAccessToken(credential.getToken());
        try {
            accountApi.enablePushService(PushManager.getInstance().getClientid(context));
        } catch (Exception ignore) {
            // push registration failure does not fail the sign-in
        }

        return credential;

    }
}
