/*
 * Reports a share outcome to the publish activity. Each result ends in a toast matched to it: one
 * for success, or one for a missing WeChat client, a cancellation or any other failure.
 */
package com.privira.app.activity;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.octo.android.robospice.exception.RequestCancelledException;
import com.privira.app.R;
import com.privira.app.service.share.core.ShareCancelledException;
import com.privira.app.service.share.core.ShareListener;

final class ShareResultListener implements ShareListener<Object> {

    final MediaPublishActivity activity;

    ShareResultListener(MediaPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.finishAfterPublish();
        Toast.makeText(activity, R.string.toast_share_success, Toast.LENGTH_SHORT).show();
        activity.loadCallback.schedule();
    }

    @Override
    public void onError(Exception exception) {
        // As on success, finishAfterPublish and loadCallback.schedule run on every error path.
        activity.finishAfterPublish();

        // Checks run in order: a missing WeChat client first, then a cancelled request or share,
        // and any other exception falls to the generic failure message.
        if (exception instanceof WechatClientNotExistException) {
            Toast.makeText(activity, activity.getString(R.string.error_share_wechat_not_installed), Toast.LENGTH_SHORT).show();
        } else if (exception instanceof RequestCancelledException || exception instanceof ShareCancelledException) {
            Toast.makeText(activity, R.string.error_oauth_cancelled, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.error_oauth_failed, Toast.LENGTH_SHORT).show();
        }
        activity.loadCallback.schedule();
    }
}
