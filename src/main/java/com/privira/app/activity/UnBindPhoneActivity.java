/*
 * Confirms unbinding a phone number with an SMS verification code. onCreate shows a prompt with
 * the number highlighted and sends a code at once; tapping the state label sends another. Submit
 * posts the typed code together with verificationToken through the spice manager. Each request
 * reports through its own listener, and specific HTTP statuses are mapped to
 * ActivityUnavailableErrorHandler messages.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.foundation.ActivityUnavailableErrorHandler;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.service.account.VerificationCodeRequest;
import com.privira.app.util.TextSpans;

import java.io.IOException;

public class UnBindPhoneActivity extends BaseImmersiveActivity implements View.OnClickListener{

    @Bind(R.id.verification_code_alert) TextView verification_code_alert;
    @Bind(R.id.verification_code)EditText verification_code;
    @Bind(R.id.verification_code_state)TextView verification_code_state;
    @Bind(R.id.verification_submit)TextView verification_submit;
    /**
     * Sent with the unbind request; this class never assigns it.
     */
    String verificationToken;
    /**
     * Filled by loadTokenTime, where 0 stands for no cached value.
     */
    Long tokenTime;
    private String phoneNumber;
    private String phoneZone;
    /**
     * Built when the activity is constructed and holds this activity.
     */
    Runnable countdownRunnable = new VerificationCodeCountdown(this);

    /**
     * The two extra keys must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, String phoneNumber, String phoneZone) {
        Intent intent = new Intent(context, UnBindPhoneActivity.class);
        intent.putExtra("arg_phone_number", phoneNumber);
        intent.putExtra("arg_phone_zone", phoneZone);
        return intent;
    }

    // Reads the cached token time; falls back to 0 when nothing is cached
    void loadTokenTime() {
        // An IOException leaves tokenTime unchanged.
        try {
            tokenTime = getDefaultHelper().get("verification_token_time", Long.class);
            if (tokenTime == null) {
                tokenTime = 0L;
            }
        } catch (IOException e) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_phone_number);
        ButterKnife.bind(this);

        verification_code_state.setText("获取验证码");
        verification_submit.setOnClickListener(this);
        verification_code_state.setOnClickListener(this);
        phoneNumber = getIntent().getStringExtra("arg_phone_number");
        phoneZone = getIntent().getStringExtra("arg_phone_zone");
        // Colors from index 5 to 5 plus the number's length. For example, "12345" colors
        // characters 5 to 10, which assumes the formatted string places the number at index 5.
        verification_code_alert.setText(
                TextSpans.createColorSpan(getString(R.string.confirm_phone_number_alert, phoneNumber),
                        5,
                        5 + String.valueOf(phoneNumber).length(),
                        getResources().getColor(R.color.new_black)));
        // A code is requested as soon as the screen opens, without the user tapping the state
        // label.
        sendVerificationCode();
        toolbar.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification_code_state:
                sendVerificationCode();
                break;
            case R.id.verification_submit:
                // For an empty code, the field's text is selected and focused, a toast is shown,
                // and no request is made.
                if (getVerificationCode() == null || getVerificationCode().isEmpty()) {
                    verification_code.setSelection(0, verification_code.getText().length());
                    verification_code.requestFocus();
                    Toast.makeText(activity, "请正确填写验证码", Toast.LENGTH_SHORT).show();
                    break;
                }
                // A 403 response shows the wrong-code message through the error handler.
                getSpiceManager().execute(
                        new UnBindPhoneRequest(getVerificationCode(), verificationToken),
                        new UnBindPhoneSuccessListener(this)
                                .addErrorHandler(403, new ActivityUnavailableErrorHandler(this, "验证码错误")));
                break;
        }
    }

    private void sendVerificationCode() {
        showProgressDialog();
        new StringBuilder("phoneZone = ").append(phoneZone).append("  phoneNumber = ").append(phoneNumber);
        // A 400 status shows the invalid-number message and a 429 status the too-frequent message.
        getSpiceManager().execute(
                new VerificationCodeRequest(phoneZone, phoneNumber),
                new UnBindPhoneSendCodeListener(this)
                        .addErrorHandler(400, new ActivityUnavailableErrorHandler(this, "请输入正确的手机号"))
                        .addErrorHandler(429, new ActivityUnavailableErrorHandler(this, "验证码发送太频繁了")));
    }

    private String getVerificationCode() {
        return verification_code.getText().toString();
    }
}
