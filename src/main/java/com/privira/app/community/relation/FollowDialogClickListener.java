/*
 * Dialog listener that cancels the follow through FollowView's presenter for whichever button it
 * is set on, since which is ignored.
 */
package com.privira.app.community.relation;

import android.content.DialogInterface;

final class FollowDialogClickListener implements DialogInterface.OnClickListener {

    final FollowView followView;

    FollowDialogClickListener(FollowView followView) {
        this.followView = followView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        followView.presenter.cancelFollow();
    }

}
