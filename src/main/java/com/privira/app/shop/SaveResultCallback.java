/*
 * Result handler for saving an address from AddressEditFragment. On success it shows a saved
 * toast, passes the returned integer to notifyIndexSelected and pops the back stack. On failure it
 * shows a ServiceException's own message, and any other failure shows a network-error message.
 */
package com.privira.app.shop;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.R;
import com.privira.app.foundation.BaseFragmentErrorCallback;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.util.ToastHelper;

final class SaveResultCallback extends BaseFragmentErrorCallback {

    final AddressEditFragment owner;

    SaveResultCallback(AddressEditFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        // The result must be an Integer; any other type fails this cast.
        Integer returnCode = (Integer) result;
        ToastHelper.showToast(owner.getActivity(), "保存成功");
        AddressEditFragment.notifyIndexSelected(owner, returnCode);
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onRequestFailure(SpiceException exception) {
        new StringBuilder(" onRequestFailure ").append(exception.getMessage());
        Throwable cause = exception.getCause();
        if (cause != null && cause instanceof ServiceException) {
            ToastHelper.showToast(owner.getActivity(), cause.getMessage());
            return;
        } else {
            ToastHelper.showToast(owner.getActivity(), owner.getString(R.string.error_network_failure));
        }
    }
}
