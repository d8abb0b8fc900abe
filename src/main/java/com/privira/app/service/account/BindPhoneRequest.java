package com.privira.app.service.account;

import com.privira.app.entity.ResponseEntity;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.foundation.vodka.VodkaRequest;

public final class BindPhoneRequest extends ApiRequest<ResponseEntity> {

    private String phone;
    private String code;

    public BindPhoneRequest(String phone, String code) {
        super(ResponseEntity.class);
        this.phone = phone;
        this.code = code;
    }

    @VodkaRequest.Execution
    public final ResponseEntity execute(
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        // Sends the phone and verification code together; the response entity is returned
        // unchanged for the caller to check.
        return accountApi.bindPhone(phone, code);
    }

}
