/*
 * Asks the server whether a phone number under a given area code is free to use, and reduces the
 * reply to a boolean.
 */
package com.privira.app.service.account;

import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.foundation.vodka.VodkaRequest;

public final class PhoneAvailableRequest extends ApiRequest<Boolean> {

    private String phone;

    private String areaCode;

    public PhoneAvailableRequest(String phone, String areaCode) {
        super(Boolean.class);
        this.phone = phone;
        this.areaCode = areaCode;
    }

    @VodkaRequest.Execution
    public final Boolean execute(
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        // The result is true only when statusCode is the string "0". A missing entry or any other
        // value gives false.
        return "0".equals(accountApi.isPhoneAvailable(phone, areaCode).get("statusCode"));
    }
}
