/*
 * Handles the first pay-method request for an order that came from the web page. On success the
 * details become payMethodEntity before showPayHint runs. That order matters because, with no
 * OrderEntity, showPayHint reads its close time and amount from that field.
 */
package com.privira.app.shop;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.PayMethodEntity;
import com.privira.app.util.ToastHelper;

final class PayMethodRequestListener implements RequestListener {

    final PayOrderFragment owner;

    PayMethodRequestListener(PayOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        PayMethodEntity payMethodEntity = (PayMethodEntity) result;
        owner.hideProgress();
        owner.payMethodEntity = payMethodEntity;
        owner.showPayHint();
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        owner.hideProgress();
        Throwable cause = spiceException.getCause();
        // A ServiceException's own message is shown and the screen stays open. Any other failure
        // shows a generic retry message and closes the activity.
        if (cause instanceof ServiceException) {
            ToastHelper.showToast(owner.getActivity(), cause.getMessage());
        } else {
            ToastHelper.showToastFromResource(owner.getActivity(), R.string.error_retry_later);
            owner.getActivity().finish();
        }
    }
}
