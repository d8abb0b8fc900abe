/*
 * Turns an existing authorization into a bind request, or starts one when none exists. A pending
 * request, or a ShareResult read from the second SpiceManager's cache by onRequestNotFound,
 * arrives at onRequestSuccess. A non-null result is bound right away through the first
 * SpiceManager; a null one hands over to the ShareHandler, whose ShareAuthListener performs the
 * bind. Failures dismiss the progress dialog and show one of three toasts.
 */
package com.privira.app.binding;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.PendingRequestListener;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.service.account.BindWechatRequest;
import com.privira.app.service.account.BindWeiboRequest;
import com.privira.app.service.share.OpenIdAuthRequest;
import com.privira.app.service.share.ShareResult;
import com.privira.app.service.share.SharePlatform;
import com.privira.app.service.share.core.ShareCancelledException;
import com.privira.app.service.share.core.ShareHandler;

/**
 * Attaches to a pending authorization request; if none is pending, picks up a cached result.
 */
public final class ShareAuthRequestListener implements PendingRequestListener {

    final AccountActionBase owner;

    /**
     * May be null; then a null result ends with neither a bind nor an interactive authorization.
     */
    private final ShareHandler shareAuthorizer;

    public ShareAuthRequestListener(AccountActionBase bindAction, ShareHandler authorizer) {
        owner = bindAction;
        shareAuthorizer = authorizer;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        ShareResult authorization = (ShareResult) result;
        if (authorization == null) {
            if (shareAuthorizer != null) {
                // The ShareAuthListener built here performs the same platform dispatch once the
                // user authorizes.
                shareAuthorizer.startShare(owner.context, new ShareAuthListener(owner));
            }
        } else {
            // Same dispatch as ShareAuthListener.onSuccess; a new platform has to be added in both
            // places to bind from either path.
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
    }

    @Override
    public final void onRequestNotFound() {
        // With no request pending, takes an authorization cached within the last hour; a null
        // result reaches onRequestSuccess, which starts the interactive authorization.
        owner.getSecondSpiceManager()
                .getFromCache(ShareResult.class, OpenIdAuthRequest.KEY, DurationInMillis.ONE_HOUR, (RequestListener) this);
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        owner.dismissProgress();
        // WeChat-not-installed is recognized here only as the exception's cause, while
        // cancellation matches either the exception itself or its cause.
        if (spiceException.getCause() instanceof WechatClientNotExistException) {
            Toast.makeText(owner.context, owner.context.getString(R.string.error_share_wechat_not_installed), Toast.LENGTH_SHORT).show();
        } else if (spiceException instanceof RequestCancelledException || spiceException.getCause() instanceof ShareCancelledException) {
            Toast.makeText(owner.context, R.string.error_oauth_cancelled, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.context, R.string.error_oauth_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
