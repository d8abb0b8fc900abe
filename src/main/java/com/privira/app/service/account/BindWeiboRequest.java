/*
 * Binds or unbinds a Weibo account, like the Wechat variant, but uses a Weibo uid and the ShareSDK
 * AppKey instead of an openId, token and AppId.
 */
package com.privira.app.service.account;

import android.content.Context;
import android.os.Build;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.privira.app.entity.ResponseEntity;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.foundation.vodka.VodkaRequest;

public final class BindWeiboRequest extends ApiRequest<ResponseEntity> {

    public static String deviceSerial = Build.SERIAL;

    public static String platform = "android";

    public static String clientVersion = "4.2.0";

    private String uid;
    private boolean bind;

    public BindWeiboRequest(String uid, boolean bind) {
        super(ResponseEntity.class);
        this.uid = uid;
        this.bind = bind;
    }

    /**
     * Defaults to an unbind request: bind is false and uid is null, and the unbind call sends only
     * the client id.
     */
    public BindWeiboRequest() {
        this(null, false);
    }

    @VodkaRequest.Execution
    public final ResponseEntity execute(
            @VodkaRequest.ContextService final Context context,
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {

        final String clientId = ShareSDK.getPlatform(context, SinaWeibo.NAME).getDevinfo("AppKey");

        // Only binding sends the uid along with the device serial, platform and client version;
        // unbinding needs only the client id.
        if (bind) {
            return accountApi.bindWeibo(clientId, uid, deviceSerial, platform, clientVersion);
        } else {
            return accountApi.unbindWeibo(clientId);
        }
    }
}
