/*
 * On a successful payment, swaps the owner's container content for a PaySuccessFragment built from
 * the chosen pay method, the order id and the amount.
 */
package com.privira.app.shop;

import android.support.v4.app.FragmentManager;

import com.privira.app.R;
import com.privira.app.shop.pay.PayResultListener;

final class PayOrderPaidListener implements PayResultListener {

    final PayOrderFragment owner;

    PayOrderPaidListener(PayOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPaid(String orderId) {
        String paymentMethod = owner.payMethodView.getPayMethod();
        double payAmount;
        if (owner.orderEntity != null) {
            payAmount = owner.orderEntity.getPayAmount();
        } else {
            payAmount = owner.payMethodEntity.getPayAmount();
        }
        FragmentManager fm = owner.getActivity().getSupportFragmentManager();
        // commitAllowingStateLoss avoids an IllegalStateException when the result arrives after
        // the activity saved its state.
        fm.beginTransaction().replace(R.id.container, PaySuccessFragment.newInstance(paymentMethod, orderId, payAmount))
                .commitAllowingStateLoss();
    }
}
