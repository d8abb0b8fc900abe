package com.privira.app.shop;

import android.view.View;

final class CouponToggleListener implements View.OnClickListener {
    final ChooseCouponFragment fragment;

    CouponToggleListener(ChooseCouponFragment chooseCouponFragment) {
        this.fragment = chooseCouponFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // An invisible or gone panel is shown, and a visible one is hidden.
        if (this.fragment.couponPanel.getVisibility() != View.VISIBLE) {
            ChooseCouponFragment.showCouponPanel(this.fragment);
            return;
        }
        this.fragment.hideCouponPanel();
    }
}
