/*
 * Binds the four verification views of UnBindPhoneActivity from its content view and nulls them on
 * unbind. These are the prompt text, the code input, the send-code label and the submit button.
 * The activity calls bind right after setContentView.
 */
package com.privira.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privira.app.R;

public class UnBindPhoneActivity$$ViewBinder<T extends UnBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: findRequiredView throws with the quoted field description when an
     * id is missing from activity_confirm_phone_number, and castView checks that the view is the
     * expected TextView or EditText.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.verification_code_alert =
                finder.<TextView>castView((View) finder.findRequiredView(source,
                        R.id.verification_code_alert,
                        "field 'verification_code_alert'"),
                        R.id.verification_code_alert,
                        "field 'verification_code_alert'");
        target.verification_code = finder.<EditText>castView(
                (View) finder.findRequiredView(source, R.id.verification_code, "field 'verification_code'"),
                R.id.verification_code,
                "field 'verification_code'");
        target.verification_code_state = finder.<TextView>castView(
                (View) finder.findRequiredView(source, R.id.verification_code_state, "field 'verification_code_state'"),
                R.id.verification_code_state,
                "field 'verification_code_state'");
        target.verification_submit = finder.<TextView>castView(
                (View) finder.findRequiredView(source, R.id.verification_submit, "field 'verification_submit'"),
                R.id.verification_submit,
                "field 'verification_submit'");
    }

    /**
     * Clears the same four fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.verification_code_alert = null;
        target.verification_code = null;
        target.verification_code_state = null;
        target.verification_submit = null;
    }
}
