/*
 * Deletes the given address when a dialog button is pressed, sending a DeleteAddressRequest for
 * its id through AddressEditFragment.executeUncachedRequest with a DeleteCallback. The which
 * argument is ignored, so any button this is set on starts the delete.
 */
package com.privira.app.shop;

import android.content.DialogInterface;

import com.privira.app.shop.entity.AddressEntity;
import com.privira.app.service.request.DeleteAddressRequest;

final class DeleteAddressClickListener implements DialogInterface.OnClickListener {
    final AddressEditFragment owner;
    final AddressEntity address;

    DeleteAddressClickListener(AddressEditFragment owner, AddressEntity address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeleteAddressRequest request = new DeleteAddressRequest(address.getAddressId());
        AddressEditFragment.executeUncachedRequest(this.owner, request, new DeleteCallback(this));
    }
}
