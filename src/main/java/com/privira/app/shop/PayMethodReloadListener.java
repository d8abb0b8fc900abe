/*
 * Handles the reload that PayOrderFragment.pay issues when the user picks a method other than the
 * initial one and no method details are loaded yet. On success it stores the details and calls pay
 * again, which now skips the reload and starts payment. On failure it only hides the progress
 * view.
 */
package com.privira.app.shop;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.shop.entity.PayMethodEntity;

final class PayMethodReloadListener implements RequestListener {

    final PayOrderFragment owner;

    PayMethodReloadListener(PayOrderFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void onRequestSuccess(Object result) {
        PayMethodEntity payMethodEntity = (PayMethodEntity) result;
        owner.hideProgress();
        owner.payMethodEntity = payMethodEntity;
        owner.pay();
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        owner.hideProgress();
    }

}
