/*
 * Handles the reply to the remove-from-blacklist request. On success it shows a toast, closes the
 * more menu and the confirmation dialog, marks the profile not banned with both follow times
 * cleared, and refreshes item decoration; onFinish hides the progress.
 */
package com.privira.app.fragment;

import android.content.DialogInterface;

import com.privira.app.errors.RequestCallback;
import com.privira.app.entity.BlackUserEntity;
import com.privira.app.util.ToastHelper;

final class UnblockCallback extends RequestCallback<BlackUserEntity[]> {
    private final UnblockConfirmListener outer;
    private final DialogInterface dialog;

    UnblockCallback(UnblockConfirmListener outer, DialogInterface dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public final void onNext(BlackUserEntity[] example) {
        ToastHelper.showToast(outer.fragment.getActivity(), "解除成功");
        outer.fragment.moreMenu.dismiss();
        dialog.dismiss();
        outer.fragment.profile.setBanned(false);
        outer.fragment.profile.setFollowTime(null);
        outer.fragment.profile.setBeingFollowedTime(null);
        outer.fragment.updateItemDecoration();
    }

    @Override
    public final void onFinish() {
        outer.fragment.hideProgress();
    }
}
