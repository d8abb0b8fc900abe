/*
 * Password reset screen: the user enters a phone number, asks for a code, then submits the code
 * and a new password. requestVerificationCode first runs an account check; its
 * ResetPasswordCallback either reports the number as unknown or calls sendVerificationCode, which
 * reaches the base class's sending logic. Submit checks the fields in a fixed order and sends
 * token, code and password with ResetSuccessCallback, which pops this screen on success.
 */
package com.privira.app.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.service.account.PhoneAvailableRequest;
import com.privira.app.service.account.PhoneRegisterRequest;
import com.privira.app.foundation.AppServiceFragmentErrorHandler;

public final class ResetPasswordFragment extends PhoneVerifyFragment implements View.OnClickListener {
    public static final String TAG = ResetPasswordFragment.class.getSimpleName();

    EditText phoneInput;
    private EditText vcodeInput;
    private EditText passwordInput;

    View submitButton;

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_password, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.phoneInput = (EditText) view.findViewById(R.id.phone_number);
        this.vcodeInput = (EditText) view.findViewById(R.id.verification_code);
        this.passwordInput = (EditText) view.findViewById(R.id.password);
        this.submitButton = view.findViewById(R.id.submit);
        this.submitButton.setOnClickListener(this);
        bindTextField(this.phoneInput, loginType);
    }

    @Override
    public final void onStart() {
        super.onStart();
        navigateAfterSignIn();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getActivity().setTitle("修改密码");
    }

    @Override
    public final void requestVerificationCode() {
        showProgress("正在发送…");
        // ResetPasswordCallback dismisses this progress on a failure or an unknown number; for a
        // known number it is left to the sending path.
        getSpiceManager().execute(new PhoneAvailableRequest(getCountryCode(), getPhoneNumber()), new ResetPasswordCallback(this));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The checks run phone, then password length, then token, then code, and only the
                // first failure is reported. For example, an 18-character password with a valid
                // phone stops at the length toast and no request is sent.
                boolean canSubmit = true;
                if (!isPhoneNumberValid()) {
                    selectAllAndFocus(this.phoneInput);
                    Toast.makeText(getActivity(), "请您填写正确的电话号码", Toast.LENGTH_SHORT).show();
                    canSubmit = false;
                } else {
                    final String password = this.passwordInput.getText().toString();
                    // The bounds are inclusive: 6 and 16 characters pass, while 5 and 17 fail.
                    if (password.length() < 6 || password.length() > 16) {
                        selectAllAndFocus(this.passwordInput);
                        Toast.makeText(getActivity(), "请填写长度为 6-16 位的密码", Toast.LENGTH_SHORT).show();
                        canSubmit = false;
                    } else {
                        // A null verificationToken is reported before the code field is checked,
                        // so an empty code box with no token gets the obtain-a-code message.
                        if (this.verificationToken == null) {
                            Toast.makeText(getActivity(), "您需要获取并填写验证码", Toast.LENGTH_SHORT).show();
                            canSubmit = false;
                        } else {
                            if (getVerificationCode() == null || getVerificationCode().isEmpty()) {
                                selectAllAndFocus(this.vcodeInput);
                                Toast.makeText(getActivity(), "请正确填写验证码", Toast.LENGTH_SHORT).show();
                                canSubmit = false;
                            }
                        }
                    }
                }
                if (canSubmit) {
                    // Submit is disabled to block duplicate requests; ResetSuccessCallback
                    // re-enables it on failure.
                    this.submitButton.setEnabled(false);
                    // The request carries the token, the typed code and the new password. A 401
                    // reply is mapped to a wrong-code message through the added handler.
                    getSpiceManager().execute(new PhoneRegisterRequest(this.verificationToken, getVerificationCode(), this.passwordInput.getText().toString()),
                            new ResetSuccessCallback(this)
                                    .addErrorHandler(401, new AppServiceFragmentErrorHandler(this, "验证码填写错误"))
                    );
                }
                break;
        }
    }

    // Sends the code through the base implementation, skipping the account check above
    void sendVerificationCode() {
        super.requestVerificationCode();
    }

}
