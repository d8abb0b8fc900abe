/*
 * Receives the result of the address list request for the choose-address fragment. Both paths hide
 * the progress indicator first; success passes a non-null list to the fragment, and failure shows
 * a toast only for service errors.
 */
package com.privira.app.shop;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.AddressWrap;
import com.privira.app.util.ToastHelper;

final class AddressListListener implements RequestListener<AddressWrap> {

    final ChooseAddrFragment fragment;

    AddressListListener(ChooseAddrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(AddressWrap addressWrap) {
        fragment.hideProgress();
        // A null wrapper or a null list is ignored, so the fragment keeps its current addresses.
        if (addressWrap != null && addressWrap.getList() != null) {
            fragment.onAddressesLoaded(addressWrap.getList());
        }
    }

    @Override
    public void onRequestFailure(SpiceException e) {
        fragment.hideProgress();
        Throwable cause = e.getCause();
        // Other failures, or failures with no cause, end without any message.
        if (cause != null) {
            if (cause instanceof ServiceException) {
                ToastHelper.showToast(fragment.getActivity(), cause.getMessage());
                return;
            }
        }
    }
}
