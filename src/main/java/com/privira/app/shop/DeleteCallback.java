/*
 * Handles the reply to an address delete request started from the edit fragment that the owning
 * listener holds. A return code of -1 shows the server's description as a toast. Any other code
 * reports index 0 as selected, pops the back stack and shows a delete-success toast.
 */
package com.privira.app.shop;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.R;
import com.privira.app.foundation.BaseFragmentErrorCallback;
import com.privira.app.shop.entity.BaseResponseJavaEntity;
import com.privira.app.util.ToastHelper;

final class DeleteCallback extends BaseFragmentErrorCallback {

    final DeleteAddressClickListener owner;

    DeleteCallback(DeleteAddressClickListener owner) {
        super(owner.owner);
        this.owner = owner;
    }

    @Override
    public void onRequestSuccess(Object result) {
        BaseResponseJavaEntity data = (BaseResponseJavaEntity) result;
        // The base error callback sees the response before the return code is checked.
        super.onRequestSuccess(data);
        if (data.getRetcode() == -1) {
            ToastHelper.showToast(owner.owner.getActivity(), data.getRetdesc());
        } else {
            AddressEditFragment.notifyIndexSelected(owner.owner, 0);
            owner.owner.getActivity().getSupportFragmentManager().popBackStack();
            ToastHelper.showToast(owner.owner.getActivity(), owner.owner.getString(R.string.alert_delete_suc));
        }
    }

    @Override
    public void onRequestFailure(SpiceException e) {
        super.onRequestFailure(e);
    }
}
