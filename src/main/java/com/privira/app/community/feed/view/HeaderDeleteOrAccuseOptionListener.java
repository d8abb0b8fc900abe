/*
 * Handles the delete-or-report entry of a feed header's popup menu. The popup is dismissed first,
 * and then the header's presenter receives the delete click.
 */
package com.privira.app.community.feed.view;

import android.view.View;

import com.privira.app.ui.AnchoredPopupWindow;

final class HeaderDeleteOrAccuseOptionListener implements View.OnClickListener {

    final FeedHeaderView headerView;
    final AnchoredPopupWindow dialog;

    HeaderDeleteOrAccuseOptionListener(FeedHeaderView headerView, AnchoredPopupWindow dialog) {
        this.headerView = headerView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        headerView.presenter.onDeleteClick();
    }
}
