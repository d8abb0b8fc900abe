/*
 * Binds or unbinds a Wechat account for the signed-in user, choosing the call by the bind flag.
 * Both paths first read the Wechat AppId from the ShareSDK platform config and send it as the
 * client id.
 */
package com.privira.app.service.account;

import android.content.Context;
import android.os.Build;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.privira.app.entity.ResponseEntity;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.foundation.vodka.VodkaRequest;

public final class BindWechatRequest extends ApiRequest<ResponseEntity> {

    /**
     * Read once from the device's hardware serial when the class loads; only the bind path sends
     * it.
     */
    public static String deviceSerial = Build.SERIAL;

    public static String platform = "android";

    public static String clientVersion = "4.2.0";

    private String openId;
    private String accessToken;
    // true for bind wechat and false for unbind
    private boolean bind;

    public BindWechatRequest(String openId, String accessToken, boolean bind) {
        super(ResponseEntity.class);
        this.openId = openId;
        this.accessToken = accessToken;
        this.bind = bind;
    }

    /**
     * The no-argument form makes an unbind request: bind is false and the Wechat openId and token
     * are null, which the unbind call never sends.
     */
    public BindWechatRequest() {
        this(null, null, false);
    }

    @VodkaRequest.Execution
    public final ResponseEntity execute(
            @VodkaRequest.ContextService final Context context,
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        final String clientId = ShareSDK.getPlatform(context, Wechat.NAME).getDevinfo("AppId");

        if (bind) {
            return accountApi.bindWechat(clientId, openId, accessToken, deviceSerial, platform, clientVersion);
        } else {
            return accountApi.unBindWechat(clientId);
        }
    }
}
