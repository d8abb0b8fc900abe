/*
 * Adds or edits an address through the mall service and returns the Integer object of the reply.
 * An empty or null addressId selects addAddress, and any other value selects editAddress. A reply
 * whose retcode is not 200 is thrown as a ServiceException.
 */
package com.privira.app.service.request;

import android.text.TextUtils;

import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.BaseResponse;
import com.privira.foundation.vodka.VodkaRequest;

public final class SaveAddressRequest extends ApiRequest<Integer> {

    private String addressId;
    private String consignee;
    private String mobile;
    private String cityPicker;
    private String address;
    private int isDefault;
    private String idCardNo;


    public SaveAddressRequest(String consignee, String mobile, String cityPicker, String address, int isDefault,String idCardNo) {
        // The add form passes an empty addressId, which TextUtils.isEmpty in execute treats like
        // null, so the call goes to addAddress.
        this("", consignee, mobile, cityPicker, address, isDefault,idCardNo);
    }

    public SaveAddressRequest(String address_id, String consignee, String mobile, String cityPicker, String address, int isDefault,String idCardNo) {
        super(Integer.class);
        this.addressId = address_id;
        this.consignee = consignee;
        this.mobile = mobile;
        this.cityPicker = cityPicker;
        this.address = address;
        this.isDefault = isDefault;
        this.idCardNo = idCardNo;
    }


    @VodkaRequest.Execution
    public Integer execute(@MallService MallInterface service) throws Exception {
        BaseResponse<Integer> response;
        if (TextUtils.isEmpty(addressId)) {
            response = service.addAddress(consignee, mobile, cityPicker, address, isDefault, idCardNo);
        } else {
            response = service.editAddress(addressId, consignee, mobile, cityPicker, address, isDefault, idCardNo);
        }
        // Only retcode 200 counts as success. For example, a reply with retcode 500 is thrown as a
        // ServiceException built from the whole response.
        if (response.getRetcode() == 200) {
            return response.getObject();

        } else {
            throw new ServiceException(response);
        }
    }

}
