/*
 * Applies the result of the order confirmation request to OrderConfirmFragment, or reports its
 * failure.
 */
package com.privira.app.shop;

import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.OrderFormEntity;
import com.privira.app.shop.entity.ToOrderConfirmEntity;
import com.privira.app.util.ToastHelper;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

final class OrderConfirmLoadListener implements RequestListener {
    final OrderConfirmFragment owner;

    OrderConfirmLoadListener(OrderConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRequestSuccess(Object response) {
        ToOrderConfirmEntity result = (ToOrderConfirmEntity) response;
        // confirmData is stored first because refreshPrice reads its order form. The address panel
        // gets the overseas flag, the coupon panel preselects the form's coupon id before loading
        // its list, and only then is progress hidden.
        this.owner.confirmData = result;

        boolean isOverSea = this.owner.confirmData.isOverSea();
        OrderFormEntity orderForm = this.owner.confirmData.getOrderForm();
        this.owner.addressFragment.setAddress(orderForm.getAddress(), isOverSea);
        this.owner.couponFragment.selectCoupon(orderForm.getCouponId());
        this.owner.couponFragment.loadCoupons();
        this.owner.refreshPrice();
        this.owner.hideProgress();
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        spiceException.printStackTrace();
        this.owner.hideProgress();
        Throwable cause = spiceException.getCause();
        // A server-reported error shows its message and closes the screen; any other failure only
        // hides progress and leaves the screen as it was.
        if (cause != null && cause instanceof ServiceException) {
            ToastHelper.showToast(this.owner.getActivity(), cause.getMessage());
            this.owner.getActivity().finish();
        }
    }
}
