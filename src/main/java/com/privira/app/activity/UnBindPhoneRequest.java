/*
 * Sends a server request that unbinds a phone number through the account interface, using the
 * phone number and a verification code.
 */
package com.privira.app.activity;

import android.text.TextUtils;

import com.privira.app.entity.ResponseEntity;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.ApiRequest.AccountService;
import com.privira.foundation.vodka.VodkaRequest.Execution;

public final class UnBindPhoneRequest extends ApiRequest<ResponseEntity> {

    private String code;
    private String phone;

    /**
     * The constructor takes the code first while the account call takes the phone first, so
     * callers must pass the arguments in this order.
     */
    public UnBindPhoneRequest (String code, String phone) {
        super(ResponseEntity.class);
        this.phone = phone;
        this.code = code;
    }

    /**
     * Entry point that receives the account interface as its argument.
     */
    @Execution
    public final ResponseEntity execute(@AccountService AccountInterface account) throws Exception {
        // With either value empty, no call is made and the request fails.
        if (!TextUtils.isEmpty(this.phone) && !TextUtils.isEmpty(this.code)) {
            return account.unBindPhone(this.phone, this.code);
        }
        throw new IllegalArgumentException("phone and code are required");
    }
}
