package com.privira.app.service.account;

import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.foundation.vodka.VodkaRequest;

public final class PhoneNumberRequest extends ApiRequest<String> {

    public PhoneNumberRequest() {
        super(String.class);
    }

    @VodkaRequest.Execution
    public final String execute(
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        // Returns only the "phoneNum" entry of the phone state map; a missing key
        // yields null rather than an error.
        return accountApi.getPhoneState().get("phoneNum");
    }

}
