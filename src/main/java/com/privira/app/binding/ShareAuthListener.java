/*
 * Receives the outcome of an interactive Weibo or WeChat authorization and turns a success into a
 * server bind request. onSuccess reads the ShareResult, picks the request type by platform and
 * runs it on the owner's first SpiceManager. Its BindRequestCallback later dismisses the progress
 * dialog. onError closes the dialog and shows one of three toasts.
 */
package com.privira.app.binding;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.octo.android.robospice.exception.RequestCancelledException;
import com.privira.app.R;
import com.privira.app.service.account.BindWechatRequest;
import com.privira.app.service.account.BindWeiboRequest;
import com.privira.app.service.share.ShareResult;
import com.privira.app.service.share.SharePlatform;
import com.privira.app.service.share.core.ShareCancelledException;
import com.privira.app.service.share.core.ShareListener;

public final class ShareAuthListener implements ShareListener {
    final AccountActionBase owner;

    protected ShareAuthListener(AccountActionBase action) {
        owner = action;
    }

    @Override
    public final void onSuccess(Object request) {
        ShareResult authorization = (ShareResult) request;
        // Weibo binding sends only the openId, while WeChat also sends the access token; a
        // platform matching neither case sends nothing.
        switch (SharePlatform.fromName(authorization.platform)) {
            case WEIBO:
                owner.getSpiceManager().execute(
                        new BindWeiboRequest(authorization.openId, true),
                        new BindRequestCallback(owner));
                break;
            case WECHAT:
                owner.getSpiceManager().execute(
                        new BindWechatRequest(authorization.openId, authorization.accessToken, true),
                        new BindRequestCallback(owner));
                break;
        }
    }

    @Override
    public final void onError(Exception error) {
        // Without a context no toast can be built, so the method returns before touching the
        // dialog.
        if (owner.context == null) return;
        owner.dismissProgress();
        // WeChat-not-installed is checked first. A cancellation counts either as a
        // RequestCancelledException itself or as an exception whose cause is
        // ShareCancelledException, and anything else is a generic authorization failure.
        if (error instanceof WechatClientNotExistException) {
            Toast.makeText(owner.context, owner.context.getString(R.string.error_share_wechat_not_installed), Toast.LENGTH_SHORT).show();
        } else if (error instanceof RequestCancelledException || error.getCause() instanceof ShareCancelledException) {
            Toast.makeText(owner.context, R.string.error_oauth_cancelled, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.context, R.string.error_oauth_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
