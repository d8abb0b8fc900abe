package com.privira.app.activity;

import android.view.View;
import android.widget.Toast;

import com.privira.app.service.account.SignInRequest;

/**
 * Passwords shorter than 6 characters are rejected locally and focus goes back to the input;
 * otherwise a sign-in with the stored phone verifies them as typed.
 */
final class VerifyPasswordClickListener implements View.OnClickListener {

    final VerifyPasswordActivity_ binding;

    VerifyPasswordClickListener(VerifyPasswordActivity_ verifyPasswordActivity_) {
        binding = verifyPasswordActivity_;
    }

    @Override
    public void onClick(View view) {
        String password = binding.password.getText().toString();
        if (password.length() < 6) {
            Toast.makeText(binding.activity, "请填写正确的登录密码", Toast.LENGTH_SHORT).show();
            binding.password.requestFocus();
        } else {
            SignInRequest signInRequest = new SignInRequest(binding.mPhone, password);
            binding.getSpiceManager().execute(signInRequest, new VerifyPasswordCallback(binding));
        }
    }
}
