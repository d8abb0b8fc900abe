/*
 * Fills the chooser's usable and unusable coupon lists from a list response. Each list is cleared
 * before it is refilled, so a reload replaces the old entries instead of adding to them, and
 * refreshList runs only after both lists are set. A failure hides progress and shows the message
 * only when the cause is a ServiceException.
 */
package com.privira.app.shop;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.shop.entity.CouponListWrap;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.util.ToastHelper;

final class CouponListRequestListener implements RequestListener {
    final ChooseCouponFragment fragment;

    CouponListRequestListener(ChooseCouponFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onRequestSuccess(Object result)
    {
        CouponListWrap wrap = (CouponListWrap) result;
        fragment.hideProgress();
        fragment.usableCoupons.clear();
        fragment.usableCoupons.addAll(wrap.getUseList());
        fragment.unusableCoupons.clear();
        fragment.unusableCoupons.addAll(wrap.getUnuseList());
        fragment.refreshList();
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
