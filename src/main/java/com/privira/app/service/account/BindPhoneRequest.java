package com.privira.app.service.account;

import com.privira.app.entity.ResponseEntity;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.foundation.vodka.VodkaRequest;

public final class BindPhoneRequest extends ApiRequest<ResponseEntity> {

    private String phone;
    private String code;
    private String password;

    public BindPhoneRequest(String phone, String code, String password) {
        super(ResponseEntity.class);
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    @VodkaRequest.Execution
    public final ResponseEntity execute(
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        // Sends the phone and verification code together, then, once the phone is bound, sets the
        // password as PhoneRegisterRequest does; the response entity is returned unchanged for the
        // caller to check.
        ResponseEntity result = accountApi.bindPhone(phone, code);
        if (result.statusCode() == 0) {
            accountApi.setPassword(password);
        }
        return result;
    }

}
