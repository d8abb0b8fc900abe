/*
 * On any click, closes the coupon panel by calling ChooseCouponFragment.hideCouponPanel, whatever
 * view was clicked.
 */
package com.privira.app.shop;

import android.view.View;

final class CouponActionListener implements View.OnClickListener {
    final ChooseCouponFragment fragment;

    CouponActionListener(ChooseCouponFragment chooseCouponFragment) {
        this.fragment = chooseCouponFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.hideCouponPanel();
    }
}
