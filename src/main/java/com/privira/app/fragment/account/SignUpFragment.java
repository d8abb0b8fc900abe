/*
 * Two-step sign-up screen driven by sceneId. In scene 0, submit checks phone and password and
 * starts an availability check; PhoneRegisteredCallback then either offers sign-in for a taken
 * number or calls sendVerificationCode. Once onVerificationSent is called, the screen moves to
 * scene 1, where submit checks the code and sends the registration with SignUpCallback. The scene
 * survives recreation through the saved state, and an OAuthFragment child supplies third-party
 * sign-in.
 */
package com.privira.app.fragment.account;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.activity.BrowserActivity;
import com.privira.app.foundation.AppServiceFragmentErrorHandler;
import com.privira.app.service.account.PhoneAvailableRequest;
import com.privira.app.service.account.PhoneRegisterRequest;
import com.privira.app.util.FragmentTransitions;
import com.privira.app.util.statistic.StatisticReporter;

public final class SignUpFragment extends PhoneVerifyFragment implements View.OnClickListener {
    public static final String TAG = SignUpFragment.class.getSimpleName();

    private View fieldArea;
    private View phoneField;
    private View vcodeField;
    private View passwordField;
    private View miscField;
    TextView submitButton;
    EditText phoneInput;
    private EditText vcodeInput;
    private EditText passwordInput;

    /**
     * Scene 0 is the first step and any other value is the code step; setScene is the only writer,
     * fed by the saved state or the code-sent event.
     */
    private int sceneId = 0;

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setCallback(this);

        this.fieldArea = view.findViewById(R.id.field_area);
        this.phoneField = view.findViewById(R.id.field_phone);
        this.vcodeField = view.findViewById(R.id.field_vcode);
        this.passwordField = view.findViewById(R.id.field_password);
        this.miscField = view.findViewById(R.id.field_misc);
        this.submitButton = (TextView) view.findViewById(R.id.submit);
        this.submitButton.setOnClickListener(this);
        this.phoneInput = (EditText) view.findViewById(R.id.phone_number);
        this.vcodeInput = (EditText) view.findViewById(R.id.verification_code);
        this.passwordInput = (EditText) view.findViewById(R.id.password);

        // A fresh screen starts at scene 0. On recreation the saved scene is restored, so a user
        // waiting for a code keeps the second-step label and behaviour.
        if (savedInstanceState == null) {
            setScene(0);
        } else {
            setScene(savedInstanceState.getInt("current_scene_id"));
        }

        view.findViewById(R.id.link_term_of_service).setOnClickListener(this);
        view.findViewById(R.id.login_from_phone).setOnClickListener(this);
        bindTextField(this.phoneInput, loginType);
        // The OAuth buttons live in a child fragment that replaces whatever occupies its container
        // each time the view is created.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.signup_fragment_oauth, OAuthFragment.newInstance())
                .commit();
    }

    @Override
    public final void onStart() {
        super.onStart();
        navigateAfterSignIn();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getActivity().setTitle("");
        StatisticReporter.reportPageByName(getClass().getSimpleName());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onViewCreated to restore the step.
        outState.putInt("current_scene_id", this.sceneId);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit: {
                // Validation runs phone, then password length (6 to 16 inclusive), then, in scene
                // 1 only, a non-empty code. Each failure focuses its field and breaks out without
                // sending a request.
                if (!isPhoneNumberValid()) {
                    selectAllAndFocus(this.phoneInput);
                    Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                final String password = this.passwordInput.getText().toString();
                if (password.length() < 6 || password.length() > 16) {
                    selectAllAndFocus(this.passwordInput);
                    Toast.makeText(getActivity(), "请填写长度为 6-16 位的密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                // In scene 0, a valid phone and password only start the availability check; the
                // password is sent later together with the code.
                if (this.sceneId == 0) {
                    requestVerificationCode();
                } else {
                    if (getVerificationCode() == null || getVerificationCode().isEmpty()) {
                        selectAllAndFocus(this.vcodeInput);
                        Toast.makeText(getActivity(), "请正确填写验证码", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Submit is disabled against double requests; SignUpCallback re-enables it on
                    // failure.
                    this.submitButton.setEnabled(false);
                    // A 401 reply maps to a wrong-code message and a 400 reply to a bad
                    // phone-or-password message.
                    getSpiceManager().execute(new PhoneRegisterRequest(this.verificationToken, getVerificationCode(), password),
                            new SignUpCallback(this)
                                    .addErrorHandler(401, new AppServiceFragmentErrorHandler(this, "短信验证码填写错误"))
                                    .addErrorHandler(400, new AppServiceFragmentErrorHandler(this, "请输入正确的手机号或密码"))
                    );
                }
            }
            break;
            case R.id.link_term_of_service:
                startActivity(BrowserActivity.newIntent(getActivity(), "file:///android_asset/tos.html"));
                break;
            case R.id.login_from_phone: {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // An existing sign-in fragment is reused by tag before a new one is made.
                Fragment fragment = getFragmentManager().findFragmentByTag(SignInFragment.TAG);
                if (fragment == null) {
                    fragment = SignInFragment.newInstance();
                }
                FragmentTransitions.applyTransitions(transaction, this, fragment);
                transaction.replace(R.id.container, fragment, SignInFragment.TAG);
                transaction.addToBackStack(SignInFragment.TAG);
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, where commit would throw.
                transaction.commitAllowingStateLoss();
            }
            break;
        }
    }

    /**
     * Records the step and sets the submit label for it; any index other than 0 gets the
     * second-step label.
     */
    private void setScene(final int index) {
        this.sceneId = index;
        if (this.sceneId == 0) {
            this.submitButton.setText("注　册");
        } else {
            this.submitButton.setText("提　交");
        }
    }

    @Override
    public final void requestVerificationCode() {
        // PhoneRegisteredCallback dismisses this progress on failure or when the number is taken.
        showProgress("处理中…");
        getSpiceManager().execute(new PhoneAvailableRequest(getCountryCode(), getPhoneNumber()), new PhoneRegisteredCallback(this));
    }

    @Override
    public final void onVerificationSent() {
        super.onVerificationSent();
        // The screen moves to the code step only after the base class's handling has run.
        setScene(1);
    }

    // Sends the code through the base implementation, skipping the availability check above
    void sendVerificationCode() {
        super.requestVerificationCode();
    }
}
