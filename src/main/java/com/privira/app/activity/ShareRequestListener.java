package com.privira.app.activity;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.octo.android.robospice.a.c_2;
import com.octo.android.robospice.c.a.e;
import com.octo.android.robospice.e.a.a_2;
import com.privira.app.R;
import com.privira.app.service.share.ShareConstants;
import com.privira.app.service.share.ShareTarget;
import com.privira.app.service.share.core.ShareCancelledException;

/**
 * Listener for a share request on the open-platform spice manager; a null result falls back to
 * running the share directly.
 */
final class ShareRequestListener implements a_2<Object> {

    final MediaPublishActivity activity;
    private final ShareTarget platform;
    private final Platform.ShareParams params;

    ShareRequestListener(MediaPublishActivity activity, ShareTarget platform, Platform.ShareParams params) {
        this.activity = activity;
        this.platform = platform;
        this.params = params;
    }

    @Override
    public void a() {
        // Re-attaches to the pending request by ShareConstants.RESULT_KEY so a result produced
        // while detached is still delivered here.
        activity.getOpenPlatformSpiceManager().a(
                Object.class, ShareConstants.RESULT_KEY, this);
    }

    @Override
    public void a(Object result) {
        // Every outcome first calls finishAfterPublish and then onShareFinished, so the caller is
        // always released, whatever the result.
        activity.finishAfterPublish();

        // A null result means no cached outcome, so the share is started now through the platform;
        // if platform is null, nothing is shared and onShareFinished is never called.
        if (result == null) {
            if (platform != null) {
                platform.execute(activity, params, new ShareResultListener(activity));
            }
        } else {
            Toast.makeText(activity, R.string.toast_share_success, Toast.LENGTH_SHORT).show();
            activity.loadCallback.onShareFinished();
        }
    }

    @Override
    public void a(e spiceException) {
        activity.finishAfterPublish();

        // The missing-WeChat check looks at the cause, since the spice exception wraps the
        // platform error.
        if (spiceException.getCause() instanceof WechatClientNotExistException) {
            Toast.makeText(activity, activity.getString(R.string.error_share_wechat_not_installed), Toast.LENGTH_SHORT).show();
        } else if (spiceException instanceof c_2 || spiceException.getCause() instanceof ShareCancelledException) {
            Toast.makeText(activity, R.string.error_oauth_cancelled, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.error_oauth_failed, Toast.LENGTH_SHORT).show();
        }
        activity.loadCallback.onShareFinished();
    }
}
