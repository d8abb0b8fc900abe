/*
 * Handles the reply to the add-to-blacklist request. On success it shows a toast, closes the more
 * menu, marks the profile banned with both follow times cleared, and refreshes item decoration.
 * onFinish hides the progress shown before the request.
 */
package com.privira.app.fragment;

import com.privira.app.errors.RequestCallback;
import com.privira.app.entity.BlackUserEntity;
import com.privira.app.util.ToastHelper;

final class BlockCallback extends RequestCallback<BlackUserEntity[]> {

    private final BlockConfirmListener outer;

    BlockCallback(BlockConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onNext(BlackUserEntity[] example) {
        ToastHelper.showToast(outer.fragment.getActivity(), "添加成功");
        outer.fragment.moreMenu.dismiss();
        outer.fragment.profile.setBanned(true);
        outer.fragment.profile.setFollowTime(null);
        outer.fragment.profile.setBeingFollowedTime(null);
        outer.fragment.updateItemDecoration();
    }

    @Override
    public final void onFinish() {
        outer.fragment.hideProgress();
    }
}
