/*
 * Receives the name and ID number entered on the identity form and saves them onto the selected
 * address. Its other fields are resent unchanged, with the region joined as "province city
 * district", e.g. "A", "B", "C" gives "A B C". Progress stays up until IdCardRequestListener
 * handles the reply.
 */
package com.privira.app.shop;

import com.privira.app.shop.entity.AddressEntity;
import com.privira.app.service.request.SaveAddressRequest;

final class IdCardSubmitListener implements IdentitySubmitCallback {
    final OrderConfirmFragment owner;

    IdCardSubmitListener(OrderConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(String name, String idNumber) {
        AddressEntity address = owner.addressFragment.getSelectedAddress();
        SaveAddressRequest request = new SaveAddressRequest(String.valueOf(address.getAddressId()),
                name, address.getMobile(),
                String.format("%s %s %s", address.getProvince(), address.getCity(), address.getDistrict()),
                address.getAddress(), address.getIsDefault(), idNumber);
        owner.showProgress();
        owner.getSpiceManager().execute(request, new IdCardRequestListener(this, address, name, idNumber));
    }
}
