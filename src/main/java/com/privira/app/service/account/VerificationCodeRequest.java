/*
 * Asks the server to send a verification code to a phone number under the given area code.
 */
package com.privira.app.service.account;

import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.foundation.vodka.VodkaRequest;

public final class VerificationCodeRequest extends ApiRequest<String> {

    private String phone;
    private String areaCode;

    public VerificationCodeRequest(String phone, String areaCode) {
        super(String.class);
        this.phone = phone;
        this.areaCode = areaCode;
    }

    @VodkaRequest.Execution
    public final String execute(
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        // Only the reply's "token" entry is returned; if that entry is absent, the result is null.
        return accountApi.requestVerificationCode(phone, areaCode).get("token");
    }

}
