/*
 * Handles the reply to a coupon redemption request sent from the chooser's dialog. On success it
 * hides progress, shows a success toast, stores the returned coupon id as the fragment's couponId,
 * closes the dialog and reloads the coupon list. On failure it hides progress and shows a toast
 * only when the cause is a ServiceException; other failures show nothing.
 */
package com.privira.app.shop;

import android.app.Dialog;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.CouponEntity;
import com.privira.app.util.ToastHelper;

final class CouponExchangeCallback implements RequestListener {

    final ChooseCouponFragment fragment;
    final Dialog dialog;

    CouponExchangeCallback(ChooseCouponFragment fragment, Dialog dialog)
    {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onRequestSuccess(Object result)
    {
        CouponEntity entity = (CouponEntity) result;
        fragment.hideProgress();
        ToastHelper.showToastFromResource(fragment.getActivity(), R.string.exchange_coupon_success);
        fragment.couponId = entity.getCouponId();
        dialog.dismiss();
        // Runs after couponId is updated and the dialog is closed.
        fragment.loadCoupons();
    }

    @Override
    public final void onRequestFailure(SpiceException exception)
    {
        fragment.hideProgress();
        Throwable cause = exception.getCause();
        if (cause != null && (cause instanceof ServiceException))
        {
            ToastHelper.showToast(fragment.getActivity(), cause.getMessage());
        }
    }

}
