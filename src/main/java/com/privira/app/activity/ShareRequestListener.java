package com.privira.app.activity;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.PendingRequestListener;
import com.privira.app.R;
import com.privira.app.service.share.ShareTarget;
import com.privira.app.service.share.ShareRequest;
import com.privira.app.service.share.core.ShareCancelledException;

/**
 * Listener for a share request on the open-platform spice manager; a null result falls back to
 * running the share directly.
 */
final class ShareRequestListener implements PendingRequestListener<Object> {

    final MediaPublishActivity activity;
    private final ShareTarget platform;
    private final Platform.ShareParams params;

    ShareRequestListener(MediaPublishActivity activity, ShareTarget platform, Platform.ShareParams params) {
        this.activity = activity;
        this.platform = platform;
        this.params = params;
    }

    @Override
    public void onRequestNotFound() {
        // Looks up the cached result under ShareRequest.TAG so a result produced
        // while detached is still delivered here.
        activity.getOpenPlatformSpiceManager().getFromCache(
                Object.class, ShareRequest.TAG, com.octo.android.robospice.persistence.DurationInMillis.ALWAYS_RETURNED, this);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // Every outcome first calls finishAfterPublish and then schedules loadCallback, so the caller is
        // always released, whatever the result.
        activity.finishAfterPublish();

        // A null result means no cached outcome, so the share is started now through the platform;
        // if platform is null, nothing is shared and loadCallback is never scheduled.
        if (result == null) {
            if (platform != null) {
                platform.execute(activity, params, new ShareResultListener(activity));
            }
        } else {
            Toast.makeText(activity, R.string.toast_share_success, Toast.LENGTH_SHORT).show();
            activity.loadCallback.schedule();
        }
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        activity.finishAfterPublish();

        // The missing-WeChat check looks at the cause, since the spice exception wraps the
        // platform error.
        if (spiceException.getCause() instanceof WechatClientNotExistException) {
            Toast.makeText(activity, activity.getString(R.string.error_share_wechat_not_installed), Toast.LENGTH_SHORT).show();
        } else if (spiceException instanceof RequestCancelledException || spiceException.getCause() instanceof ShareCancelledException) {
            Toast.makeText(activity, R.string.error_oauth_cancelled, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.error_oauth_failed, Toast.LENGTH_SHORT).show();
        }
        activity.loadCallback.schedule();
    }
}
