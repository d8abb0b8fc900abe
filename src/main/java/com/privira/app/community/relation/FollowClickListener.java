/*
 * Passes a click on the follow control to the FollowView's presenter; the clicked view itself is
 * not examined.
 */
package com.privira.app.community.relation;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {

    final FollowView followView;

    FollowClickListener(FollowView followView) {
        this.followView = followView;
    }

    @Override
    public final void onClick(View view) {
        followView.presenter.onClick();
    }

}
