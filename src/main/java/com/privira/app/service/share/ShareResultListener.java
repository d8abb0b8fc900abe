/*
 * Turns the outcome of a share request into feedback on a ShareDialogFragment. Both paths first
 * clear the dialog's sharing state. Success dismisses the dialog and shows a success toast.
 * Failure picks one toast by checking the SpiceException and its cause.
 */
package com.privira.app.service.share;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.service.share.core.ShareCancelledException;

final class ShareResultListener implements RequestListener<Object> {
    final ShareDialogFragment dialog;

    ShareResultListener(ShareDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRequestSuccess(final Object result) {
        dialog.setSharingState(false);
        // dismissAllowingStateLoss lets the dismissal go ahead even if the result arrives after
        // the activity has saved its state, where a plain dismiss would throw.
        this.dialog.dismissAllowingStateLoss();
        Toast.makeText(this.dialog.getActivity(), R.string.toast_share_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        dialog.setSharingState(false);
        spiceException.printStackTrace();
        // Checks run in order: missing WeChat client, then RoboSpice cancellation or a
        // ShareCancelledException cause, then no network. Anything else gets the generic failure
        // message.
        if (spiceException.getCause() instanceof WechatClientNotExistException) {
            Toast.makeText(this.dialog.getActivity(), R.string.error_share_wechat_not_installed,
                    Toast.LENGTH_SHORT).show();
        } else if (spiceException instanceof com.octo.android.robospice.exception.RequestCancelledException
                || spiceException.getCause() instanceof ShareCancelledException) {
            Toast.makeText(this.dialog.getActivity(), R.string.error_share_cancelled,
                    Toast.LENGTH_SHORT).show();
        } else if (spiceException instanceof com.octo.android.robospice.exception.NoNetworkException) {
            Toast.makeText(this.dialog.getActivity(), R.string.error_network_failure,
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.dialog.getActivity(), R.string.error_share_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
