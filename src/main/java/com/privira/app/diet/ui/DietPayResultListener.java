/*
 * When a payment from either channel completes, shows the pay-success toast from resources and
 * posts an empty diet status event. The info string is not used.
 */
package com.privira.app.diet.ui;

import com.privira.app.R;
import com.privira.app.event.DietStatusEvent;
import com.privira.app.shop.pay.PayResultListener;
import com.privira.app.util.ToastHelper;

final class DietPayResultListener implements PayResultListener {
    final DietPayOrderFragment fragment;

    DietPayResultListener(final DietPayOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPaid(final String info) {
        ToastHelper.showToastFromResource(fragment.getActivity(), R.string.pay_success);
        DietStatusEvent.postEmpty();
    }
}
