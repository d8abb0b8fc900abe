/*
 * Base fragment for screens that verify a phone number with an SMS code. It connects the country
 * picker, the code-request label and the password visibility toggle to helper listeners, and keeps
 * the verification token and the time the code was sent. That send time is loaded from the session
 * store in onResume and set by SendCodeCallback after a send. canResend compares it with the
 * server-adjusted current time to drive the countdown that CountdownRunnable runs. While a token
 * is held, back presses are intercepted with a confirmation dialog.
 */
package com.privira.app.fragment.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.SignInActivity;
import com.privira.app.activity.SignInPhoneFragment;
import com.privira.app.foundation.AppServiceFragmentErrorHandler;
import com.privira.app.foundation.BackPressInterceptor;
import com.privira.app.service.account.VerificationCodeRequest;
import com.privira.app.util.CountryLoader;
import com.privira.app.util.DateUtils;

import java.io.IOException;

public abstract class PhoneVerifyFragment extends SignInPhoneFragment implements BackPressInterceptor {

    public static final String TAG = PhoneVerifyFragment.class.getSimpleName();

    EditText phoneNumberInput, verificationCodeInput, passwordInput;
    View areaView;
    private TextView areaNameView, areaCodeView;
    TextView verificationCodeStateView;
    /**
     * Set by SendCodeCallback after a successful send and restored from saved state. Null means no
     * code has been requested yet, which subclasses check before submitting and interceptBackPress
     * checks before asking the user to confirm leaving.
     */
    String verificationToken;
    /**
     * Server-adjusted time, in milliseconds, when the last code was sent. It is 0 after a load
     * that finds no stored value, so a fresh screen can request a code at once.
     */
    Long verificationTokenTime;
    Runnable countdownTask = new CountdownRunnable(this);

    /**
     * Index into CountryLoader.countries. Index 0 also gets the stricter 11-digit rule in
     * isPhoneNumberValid.
     */
    int selectedCountry = 0;

    private View.OnClickListener clickListener = new FieldClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkedListener = new VerifyPasswordToggleListener(this);


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The countries must be loaded before selectCountry reads CountryLoader.countries below.
        CountryLoader.loadCountries(getResources());
        phoneNumberInput = (EditText) view.findViewById(R.id.phone_number);
        areaNameView = (TextView) view.findViewById(R.id.area_name);
        areaCodeView = (TextView) view.findViewById(R.id.area_code);
        verificationCodeStateView = (TextView) view.findViewById(R.id.verification_code_state);
        verificationCodeInput = (EditText) view.findViewById(R.id.verification_code);
        passwordInput = (EditText) view.findViewById(R.id.password);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        verificationCodeStateView.setOnClickListener(clickListener);
        areaView = view.findViewById(R.id.field_area);
        areaView.setOnClickListener(clickListener);
        view.findViewById(R.id.verification_code_state).setOnClickListener(clickListener);

        CheckBox passwordToggle = (CheckBox) view.findViewById(R.id.password_toggle);
        passwordToggle.setOnCheckedChangeListener(checkedListener);

        // On a fresh start the first country is shown. After recreation the saved token and
        // country index come back, while the send time is reloaded separately in onResume.
        if (savedInstanceState == null) {
            selectCountry(0);
        } else {
            verificationToken = savedInstanceState.getString("verification_token");
            selectCountry(savedInstanceState.getInt("country_selected"));
        }

    }

    /**
     * Reads the send time from the session store. A missing entry becomes 0, and an IOException
     * leaves the field as it was.
     */
    void loadVerificationTime() {
        try {
            verificationTokenTime = getSessionStore().get("verification_token_time", Long.class);
            if (verificationTokenTime == null) {
                verificationTokenTime = 0L;
            }
        } catch (IOException e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setCallback(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the callback only while the activity's back-press handler is still this fragment,
        // so a handler set by another fragment is left alone.
        if (((SignInActivity) getActivity()).backPressHandler == this) {
            setCallback(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The send time is reloaded before the countdown runs, so canResend sees the stored value
        // when the screen returns.
        loadVerificationTime();
        countdownTask.run();
    }

    void selectCountry(int country) {
        selectedCountry = country;
        areaNameView.setText(CountryLoader.countries[country].name);
        areaCodeView.setText("+" + CountryLoader.countries[country].code);
    }

    /**
     * Sends the SMS code request. Success and other failures go to SendCodeCallback, while 400 and
     * 429 responses each get a handler with its own message.
     */
    public void requestVerificationCode() {
        getSpiceManager().execute(new VerificationCodeRequest(getCountryCode(), getPhoneNumber()),
                new SendCodeCallback(this)
                        .addErrorHandler(400,
                                new AppServiceFragmentErrorHandler(this, "请输入正确的手机号"))
                        .addErrorHandler(429,
                                new AppServiceFragmentErrorHandler(this, "验证码发送太频繁了"))
        );
    }

    /**
     * Hook that SendCodeCallback calls after a code is sent. It is empty here, so subclasses may
     * override it.
     */
    public void onVerificationSent() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("country_selected", selectedCountry);
        outState.putString("verification_token", verificationToken);
    }

    public final String getPhoneNumber() {
        return phoneNumberInput.getText().toString();
    }

    public final String getVerificationCode() {
        return verificationCodeInput.getText().toString();
    }

    /**
     * Puts a "+" in front of the stored code; for example, a code of 44 yields "+44".
     */
    public final String getCountryCode() {
        return "+" + CountryLoader.countries[selectedCountry].code;
    }

    /**
     * Besides returning the answer, it updates the label: disabled and showing the remaining
     * seconds while blocked, enabled with the request prompt afterwards.
     */
    public final boolean canResend() {
        long now = System.currentTimeMillis() + DateUtils.serverTimeOffset;
        boolean ret;
        long time = now - verificationTokenTime;
        // a new code may be requested 60 seconds after the last one
        if (time < 60 * 1000) {
            verificationCodeStateView.setEnabled(false);
            ret = false;
            // Integer division rounds the remaining time down. With 59,500 ms elapsed, (60000 -
            // 59500) / 1000 is 0, so the label reads 0 for the last half second.
            long second = (60 * 1000 - time) / 1000;
            verificationCodeStateView.setText(Math.round(second) + "秒");
        } else {
            ret = true;
            verificationCodeStateView.setEnabled(true);
            verificationCodeStateView.setText("获取验证码");
        }
        return ret;
    }

    public final boolean isPhoneNumberValid() {
        String phoneNumber = getPhoneNumber();
        // The length must be 7 to 12 characters, and exactly 11 for country index 0. For example,
        // a 10-digit number fails for index 0 but passes for any other index.
        return phoneNumber.length() >= 7 && phoneNumber.length() <= 12 && (selectedCountry != 0 || phoneNumber.length() == 11);
    }

    /**
     * Selecting all the text first means the next keystroke replaces the whole field.
     */
    public static void selectAllAndFocus(EditText editText) {
        editText.setSelection(0, editText.getText().length());
        editText.requestFocus();
    }

    /**
     * Returning true consumes the back press, and the dialog's buttons then decide between staying
     * and leaving. Without a token, false lets normal back handling run.
     */
    @Override
    public final boolean interceptBackPress() {
        if (verificationToken != null) {
            new AlertDialog.Builder(getActivity()).setMessage("验证码已经发送到移动电话，您真的要放弃手机验证么？")
                    .setPositiveButton("继续验证", new EmptyDialogListener(this))
                    .setNegativeButton("放弃", new CancelBackListener(this)).show();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
