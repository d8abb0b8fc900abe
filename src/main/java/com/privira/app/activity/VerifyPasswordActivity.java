/*
 * Password re-entry screen for the phone number in mPhone. View lookup, click wiring and the
 * layout come from the VerifyPasswordActivity_ subclass.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.privira.app.foundation.BaseImmersiveActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class VerifyPasswordActivity extends BaseImmersiveActivity {

    @ViewById
    EditText password;
    @ViewById
    Button buttonAction;
    @Extra
    String mPhone;

    public static Intent createIntent(Context context, String phone) {
        return VerifyPasswordActivity_.builder(context).withPhone(phone).get();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 17 closes this screen as well. Any screen
        // started for a result from here must use that code for this to happen.
        if (requestCode == 17
                && resultCode == RESULT_OK) {
            finish();
        }
    }
}
