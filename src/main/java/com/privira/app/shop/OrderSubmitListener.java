/*
 * Handles the booking reply. On success it records a mall browse event for "orderConfirm" and
 * replaces the container's content with the payment screen for the new order and the chosen pay
 * method. On failure it shows the server's message when there is one. Progress is hidden in both
 * cases.
 */
package com.privira.app.shop;

import android.support.v4.app.FragmentManager;

import com.privira.app.R;
import com.privira.app.shop.entity.OrderEntity;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.util.ToastHelper;
import com.privira.app.util.statistic.StatisticReporter;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

final class OrderSubmitListener implements RequestListener {
    final OrderConfirmFragment owner;

    OrderSubmitListener(OrderConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        OrderEntity orderEntity = (OrderEntity) result;
        new StringBuilder("onRequestSuccess() called with: orderEntity = [").append(orderEntity).append("]");

        StatisticReporter.reportMallBrowse(owner.getActivity(), "orderConfirm");

        PayOrderFragment fragment = PayOrderFragment.newInstance(orderEntity, this.owner.payMethodFragment.payMethodView.getPayMethod());
        FragmentManager fragmentManager = this.owner.getActivity().getSupportFragmentManager();
        // The replace is not added to the back stack, so back does not reverse it and return to
        // the confirmation screen.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        this.owner.hideProgress();
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        Throwable cause = spiceException.getCause();
        if (cause != null && cause instanceof ServiceException) {
            ToastHelper.showToast(owner.getActivity(), cause.getMessage());
        }
        this.owner.hideProgress();
    }
}
