/*
 * Screen that binds a phone number to the signed-in account, built on PhoneVerifyFragment. A code
 * request first checks whether the number is free, through BindConflictCallback. Submit validates
 * the number, the code and the password in order, then sends a BindPhoneRequest whose result goes
 * to BindCallback. The title comes from the fragment arguments when one is given.
 */
package com.privira.app.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.activity.SignInActivity;
import com.privira.app.foundation.AppServiceFragmentErrorHandler;
import com.privira.app.service.account.BindPhoneRequest;
import com.privira.app.service.account.PhoneAvailableRequest;

public class BindPhoneFragment extends PhoneVerifyFragment implements View.OnClickListener {

    /**
     * Looked up from the same view id as the inherited phoneNumberInput, so both refer to one
     * field. Callbacks in this package focus it after errors.
     */
    EditText phoneInput;
    View submitButton;
    private TextView titleView;
    public static final String TAG = BindPhoneFragment.class.getSimpleName();
    private EditText codeInput;
    private EditText accountPasswordInput;

    public static BindPhoneFragment newInstance() {
        return new BindPhoneFragment();
    }

    /**
     * The string is stored under the profile-title key and onResume shows it as the screen title.
     */
    public static BindPhoneFragment newInstanceWithPhone(String phone) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle args = new Bundle();
        args.putString(SignInActivity.argProfileTitleKey, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneInput = (EditText) view.findViewById(R.id.phone_number);
        codeInput = (EditText) view.findViewById(R.id.verification_code);
        accountPasswordInput = (EditText) view.findViewById(R.id.password);
        submitButton = view.findViewById(R.id.submit);
        titleView = (TextView) view.findViewById(R.id.title);
        submitButton.setOnClickListener(this);

        bindTextField(phoneInput, loginType);

    }

    @Override
    public void onStart() {
        super.onStart();

        navigateAfterSignIn();

    }


    @Override
    public void onResume() {
        super.onResume();
        // getString defaults to an empty string, so a missing key and missing arguments both fall
        // to the default title through TextUtils.isEmpty.
        Bundle arguments = getArguments();
        String profileTitle = null;
        if (arguments != null) {
            profileTitle = arguments.getString(SignInActivity.argProfileTitleKey, "");
        }
        if (TextUtils.isEmpty(profileTitle)) {
            titleView.setText("绑定手机&完成注册");
        } else {
            titleView.setText(profileTitle);
        }
    }

    /**
     * Replaces the inherited flow with an availability check first. BindConflictCallback then
     * either shows a conflict dialog or calls superRequestVerificationCode to send the SMS code.
     */
    @Override
    public final void requestVerificationCode() {
        showProgress("正在发送…");
        getSpiceManager().execute(new PhoneAvailableRequest(getCountryCode(), getPhoneNumber()),
                new BindConflictCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Checks stop at the first failure, in this order: phone format, a code was
                // requested (verificationToken is set by SendCodeCallback), a non-empty code, and
                // a password of 6 to 16 characters. For example, a 5-character password focuses
                // the password field and nothing is sent.
                boolean result = false;
                if (!isPhoneNumberValid()) {
                    selectAllAndFocus(phoneInput);
                    Toast.makeText(getActivity(), "请您填写正确的电话号码", Toast.LENGTH_SHORT).show();
                } else if (verificationToken == null) {
                    Toast.makeText(getActivity(), "您需要获取并填写验证码", Toast.LENGTH_SHORT).show();
                } else if (getVerificationCode() == null || getVerificationCode().isEmpty()) {
                    selectAllAndFocus(codeInput);
                    Toast.makeText(getActivity(), "请正确填写验证码", Toast.LENGTH_SHORT).show();
                } else {
                    String password = accountPasswordInput.getText().toString();
                    if (password.length() < 6 || password.length() > 16) {
                        selectAllAndFocus(accountPasswordInput);
                        Toast.makeText(getActivity(), "请填写长度为 6-16 位的密码", Toast.LENGTH_SHORT).show();
                    } else {
                        result = true;
                    }
                }

                if (result) {
                    showProgress("处理中…");
                    // Disabling submit blocks a second bind request while one is running.
                    // BindCallback enables it again on failure or on a non-zero status.
                    submitButton.setEnabled(false);

                    // A 401 response gets its own handler, which shows a wrong-code message.
                    getSpiceManager().execute(new BindPhoneRequest(verificationToken,
                                    getVerificationCode(), accountPasswordInput.getText().toString()),
                            new BindCallback(this)
                                    .addErrorHandler(401,
                                            new AppServiceFragmentErrorHandler(this, "验证码填写错误"))
                    );
                }
                break;
        }
    }

    /**
     * Lets BindConflictCallback reach the inherited code request, which this class's override
     * would otherwise replace, so the availability check is not run again.
     */
    void superRequestVerificationCode() {
        super.requestVerificationCode();
    }

}
