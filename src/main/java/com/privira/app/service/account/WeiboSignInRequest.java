/*
 * Signs in with a Weibo uid plus the Weibo AppKey from the ShareSDK platform config, then stores
 * the token and registers push through completeSignIn.
 */
package com.privira.app.service.account;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.privira.app.entity.CredentialEntity;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.foundation.vodka.VodkaRequest;

public final class WeiboSignInRequest extends AbstractSignInRequest {

    private String uid;

    public WeiboSignInRequest(String uid) {
        this.uid = uid;
    }

    @VodkaRequest.Execution
    public final CredentialEntity execute(
            @VodkaRequest.ContextService final Context context,
            @ApiRequest.CredentialService final AccountManager accountManager,
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        // Unlike Wechat, Weibo sign-in sends no access token, only the uid. The AppKey is the same
        // one BindWeiboRequest sends.
        final String clientId = ShareSDK.getPlatform(context, SinaWeibo.NAME).getDevinfo("AppKey");
        final CredentialEntity result = accountApi.signInUsingWeibo(clientId, uid, deviceId,
                platform, clientVersion);
        return completeSignIn(result, context, accountManager, accountApi);
    }
}
