/*
 * Shows a confirmed diet appointment from the DietStatus argument. The hint text carries the
 * user's mobile number in the highlight color, and the date and time range come from the
 * appointment time. The subclass fills the arguments, the color and the views before populateViews
 * runs.
 */
package com.privira.app.diet.ui;

import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.diet.entity.AppointmentTimeEntity;
import com.privira.app.diet.entity.DietStatus;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.util.TextSpans;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EFragment
public class AppointmentSuccessFragment extends BaseFragment {
    @ViewById
    TextView hintText;
    @ViewById
    TextView dateText;
    @ViewById
    TextView timeText;
    @FragmentArg
    protected DietStatus dietStatus;
    @ColorRes
    int highlightColor;

    @AfterViews
    protected final void populateViews() {
        DateFormat dateFormat = new SimpleDateFormat("M月d日", Locale.CHINESE);
        // The time range uses 24-hour HH:mm, so a slot reads like 09:00 - 09:30.
        DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

        String hint = getString(R.string.diet_appointment_success_hint, dietStatus.getMobile());
        // The span runs from character 5 to 5 plus the mobile length, so it relies on the
        // formatted hint putting the number at offset 5. For example, an 11-digit number is
        // colored over characters 5 to 16.
        hintText.setText(TextSpans.createColorSpan(hint, 5, dietStatus.getMobile().length() + 5, highlightColor));
        AppointmentTimeEntity time = dietStatus.getAppointmentTime();
        dateText.setText(dateFormat.format(time.getStart()));
        timeText.setText(String.format("%s - %s", timeFormat.format(time.getStart()), timeFormat.format(time.getEnd())));
    }
}
