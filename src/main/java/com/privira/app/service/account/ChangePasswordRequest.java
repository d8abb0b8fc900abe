/*
 * Changes the signed-in user's password by sending the old and new passwords through the
 * two-argument setPassword call, and returns the server's response entity unchanged.
 */
package com.privira.app.service.account;

import com.privira.app.entity.ResponseEntity;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.foundation.vodka.VodkaRequest;

public final class ChangePasswordRequest extends ApiRequest<ResponseEntity> {

    private String oldPassword;

    private String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        super(ResponseEntity.class);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @VodkaRequest.Execution
    public final ResponseEntity execute(
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        // No local check is made here; checking the old password is left to the server's response.
        return accountApi.setPassword(oldPassword, newPassword);
    }

}
