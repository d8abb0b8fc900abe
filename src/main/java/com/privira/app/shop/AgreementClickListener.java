/*
 * Opens the mall's agreement page in the in-app browser activity when the agreement link is
 * tapped.
 */
package com.privira.app.shop;

import android.view.View;

import com.privira.app.activity.BrowserActivity;

final class AgreementClickListener implements View.OnClickListener {
    final OrderConfirmFragment owner;

    AgreementClickListener(OrderConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.startActivity(BrowserActivity.newIntent(owner.getActivity(), ShopUrls.agreementUrl));
    }
}
