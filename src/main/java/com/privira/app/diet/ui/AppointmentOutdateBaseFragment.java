/*
 * Handles the two buttons of this appointment screen. One opens the appointment flow again. The
 * other sends a cancel request for the diet order through the mall API.
 */
package com.privira.app.diet.ui;

import android.view.View;

import com.privira.app.R;
import com.privira.app.diet.DietApi;
import com.privira.app.foundation.BaseFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment
public class AppointmentOutdateBaseFragment extends BaseFragment {

    @Click
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonReAppointment:
                startActivity(AppointmentActivity.createIntent(getActivity()));
                break;
            case R.id.buttonGiveUp:
                // If the request succeeds, CancelOrderCallback posts an empty DietStatusEvent.
                subscribe(DietApi.getMallApi().cancelDietOrder(), new CancelOrderCallback(this, getActivity()));
                break;
        }
    }
}
