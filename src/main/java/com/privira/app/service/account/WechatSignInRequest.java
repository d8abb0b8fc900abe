/*
 * Signs in with Wechat credentials the caller already holds, an openId and an access token, plus
 * the Wechat AppId read from the ShareSDK platform config. The credential then goes through
 * completeSignIn.
 */
package com.privira.app.service.account;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.privira.app.entity.CredentialEntity;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.foundation.vodka.VodkaRequest;

public final class WechatSignInRequest extends AbstractSignInRequest {

    private String openId;

    private String accessToken;

    public WechatSignInRequest(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @VodkaRequest.Execution
    public final CredentialEntity execute(
            @VodkaRequest.ContextService final Context context,
            @ApiRequest.CredentialService final AccountManager accountManager,
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        // This is the same AppId lookup BindWechatRequest uses, so signing in and binding name the
        // same Wechat app.
        final String clientId = ShareSDK.getPlatform(context, Wechat.NAME).getDevinfo("AppId");
        final CredentialEntity result = accountApi.signInUsingWechat(clientId, openId, accessToken,
                deviceId, platform, clientVersion);
        return completeSignIn(result, context, accountManager, accountApi);
    }
}
