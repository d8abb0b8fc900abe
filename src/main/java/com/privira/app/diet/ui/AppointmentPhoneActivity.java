/*
 * Second booking step, which asks for a phone number for the slot passed in as an extra. The next
 * button starts disabled, and PhoneTextWatcher watches the input. Tapping next asks the user to
 * confirm the number in a dialog, and confirming goes through AppointmentCallDialogListener.
 * submitAppointment sends the slot's start and end together with the number, and the response goes
 * to AppointmentSaveCallback.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.privira.app.R;
import com.privira.app.diet.DietApi;
import com.privira.app.diet.entity.AppointmentTimeEntity;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.util.RequestCodeGenerator;
import com.privira.app.util.ToastHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class AppointmentPhoneActivity extends BaseImmersiveActivity {

    @ViewById
    protected EditText phoneEditText;

    @ViewById
    protected View nextButton;

    @Extra
    protected AppointmentTimeEntity timeEntity;

    /**
     * Private to this screen and matched in onActivityResult.
     */
    private static final int REQUEST_CODE = RequestCodeGenerator.nextRequestCode();

    /**
     * Sends start and end as epoch milliseconds. timeEntity must have been loaded from the intent
     * extras by the generated subclass, or getStart() throws a NullPointerException.
     */
    void submitAppointment(String phoneNumber) {
        subscribeObservable(DietApi.getMallApi()
                        .appointment(timeEntity.getStart().getTime(), timeEntity.getEnd().getTime(), phoneNumber),
                new AppointmentSaveCallback(this, this));
    }

    public static Intent createIntent(Context context, AppointmentTimeEntity timeEntity) {
        // Goes through the generated builder so the slot travels as an extra that the subclass
        // reads back before onCreate.
        return AppointmentPhoneActivity_.builder(context).appointmentTime(timeEntity).get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_phone);
        setTitle(R.string.diet);
    }

    @AfterViews
    protected final void setupViews() {
        // The button stays disabled until something re-enables it. PhoneTextWatcher receives every
        // edit of the field.
        nextButton.setEnabled(false);
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Click
    protected final void submitPhone() {
        // Trimmed first, so input made only of spaces counts as empty and shows the prompt.
        String phoneNumber = phoneEditText.getText().toString().trim();
        if (phoneNumber.isEmpty()) {
            ToastHelper.showToastFromResource(this, R.string.input_phone_number);
        } else {
            // The dialog title repeats the number for confirmation. The edit button has no
            // listener, so it only dismisses the dialog and the user can correct the number.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.diet_appointment_phone_hint, phoneNumber))
                    .setPositiveButton(R.string.action_ok, new AppointmentCallDialogListener(this, phoneNumber))
                    .setNegativeButton(R.string.action_edit, null)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with this screen's code closes it and reports RESULT_OK upward.
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
