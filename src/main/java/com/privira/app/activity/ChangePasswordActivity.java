/*
 * Lets the user change a password. It shows the phone number passed in the intent and checks the
 * two password fields when submit is pressed. It then sends the old and new passwords as a
 * ChangePasswordRequest through the spice manager, and ChangePasswordRequestListener receives the
 * result. A checkbox is wired to PasswordToggleListener.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.account.ChangePasswordRequest;

public class ChangePasswordActivity
    extends BaseImmersiveActivity
    implements View.OnClickListener
{

    private EditText oldPasswordInput;

    EditText newPasswordInput;

    /**
     * The number goes in the "ARG_PHONE_NUMBER" extra, which onCreate shows only when it is
     * present; the intent is built on the application context.
     */
    public static Intent createIntent(String tel) {
        Intent intent = new Intent(FitTimeApplication.getContext(), ChangePasswordActivity.class);
        intent.putExtra("ARG_PHONE_NUMBER", tel);
        return intent;

    }

    private CompoundButton.OnCheckedChangeListener passwordToggleListener = new PasswordToggleListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        oldPasswordInput = (EditText) findViewById(R.id.password_old);
        newPasswordInput = (EditText) findViewById(R.id.password_new);

        TextView phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
        if (getIntent().hasExtra("ARG_PHONE_NUMBER")) {
            phoneNumberView.setText(getIntent().getStringExtra("ARG_PHONE_NUMBER"));
        }

        findViewById(R.id.submit).setOnClickListener(this);
        ((CheckBox) findViewById(R.id.password_toggle)).setOnCheckedChangeListener(passwordToggleListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The checks run in order on trimmed text, so only the first failure is shown. The
                // old password must not be blank, and the new one must be 6 to 16 characters; for
                // example, "  12345  " trims to 5 characters and is rejected.
                if (oldPasswordInput.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, R.string.change_password_less_than_0, Toast.LENGTH_SHORT).show();
                } else if (newPasswordInput.getText().toString().trim().length() < 6) {
                    Toast.makeText(this, R.string.change_password_less_than_six, Toast.LENGTH_SHORT).show();
                } else if (newPasswordInput.getText().toString().trim().length() > 16) {
                    Toast.makeText(this, R.string.change_password_more_than_sixteen, Toast.LENGTH_SHORT).show();
                } else {
                    // The request receives the untrimmed text, so " 123456 " passes the check as
                    // six characters but is sent with its spaces.
                    getSpiceManager().execute(new ChangePasswordRequest(oldPasswordInput.getText().toString(), newPasswordInput.getText().toString()), new ChangePasswordRequestListener(this));
                }
                break;
        }
    }

}
