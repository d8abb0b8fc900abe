/*
 * Receives the outcome of a third-party authorization. A success is routed by platform name to the
 * matching sign-in request, with the loading dialog shown first and OAuthLoginCallback handling
 * the reply. An error only produces a toast.
 */
package com.privira.app.fragment.account;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.privira.app.R;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.account.WechatSignInRequest;
import com.privira.app.service.account.WeiboSignInRequest;
import com.privira.app.service.share.SharePlatform;
import com.privira.app.service.share.ShareResult;
import com.privira.app.service.share.core.ShareCancelledException;
import com.privira.app.service.share.core.ShareListener;

final class OAuthResultListener implements ShareListener {
    final OAuthFragment owner;

    OAuthResultListener(OAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object response) {
        final ShareResult shareResult = (ShareResult) response;
        // Only the Weibo and WeChat cases send a request; any other platform value matches no case
        // and leaves the loading state unchanged.
        switch (SharePlatform.fromName(shareResult.platform)) {
            case WEIBO:
                owner.setLoading(true);
                owner.getSpiceManager().execute(new WeiboSignInRequest(shareResult.accessToken), new OAuthLoginCallback(owner, shareResult));
                break;
            case WECHAT:
                owner.setLoading(true);
                // WeChat sign-in sends the openId along with the access token, while Weibo sends
                // the token alone.
                owner.getSpiceManager().execute(new WechatSignInRequest(shareResult.accessToken, shareResult.openId), new OAuthLoginCallback(owner, shareResult));
                break;
        }
    }

    @Override
    public final void onError(Exception throwable) {
        Context context = FitTimeApplication.getContext();
        // A missing WeChat app is checked first and gets its own message. Request and share
        // cancellations share the cancelled message, and any other error gets the generic failure
        // message.
        if (throwable instanceof WechatClientNotExistException) {
            Toast.makeText(context, R.string.error_share_wechat_not_installed, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof com.octo.android.robospice.exception.RequestCancelledException || throwable instanceof ShareCancelledException) {
            Toast.makeText(context, R.string.error_oauth_cancelled, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.error_oauth_failed, Toast.LENGTH_SHORT).show();
        }
    }

}
