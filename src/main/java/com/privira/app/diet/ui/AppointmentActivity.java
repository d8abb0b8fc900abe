/*
 * Screen that loads the offered appointment slots for the device's time zone, shows them as a
 * selectable list and starts the phone-number step for the chosen slot. The slot list, the
 * selected index and the adapter live on the activity, and each ViewHolder reads selectedPosition
 * when it binds. A successful result from the phone step closes this screen with RESULT_OK as
 * well, so success passes back to whoever opened it.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView.Adapter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.diet.DietApi;
import com.privira.app.diet.entity.AppointmentTimeEntity;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.DateUtils;
import com.privira.app.util.RequestCodeGenerator;
import com.privira.app.util.ToastHelper;
import com.privira.app.view.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class AppointmentActivity extends BaseImmersiveActivity {

    @ViewById
    protected RecyclerView recyclerView;

    @ViewById
    protected ProgressBar progressBar;

    @ViewById
    protected View retryButton;

    /**
     * Taken once when the class loads and matched in onActivityResult to recognise the phone
     * step's result.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.nextRequestCode();

    /**
     * Index into appointmentTimes. onClick reads it, and bind() compares each row against it to
     * mark the selected one.
     */
    int selectedPosition = 0;
    List<AppointmentTimeEntity> appointmentTimes;
    Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        setTitle(R.string.diet);

        appointmentTimes = new ArrayList<>();
        adapter = new AppointmentAdapter(this);
        // recyclerView is filled by the generated subclass when setContentView runs, so this must
        // follow setContentView or the field is still null.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadAppointmentTimes();

        retryButton.setOnClickListener(new AppointmentCloseClickListener(this));
    }

    final void loadAppointmentTimes() {
        // Formats the current offset with a literal GMT prefix and US digits. For example, a
        // +05:30 zone gives "GMT+0530", and the insert at length minus 2 turns it into
        // "GMT+05:30".
        String timezone = new SimpleDateFormat("'GMT'ZZZ", Locale.US).format(DateUtils.now());
        // GMT+0800 becomes GMT+08:00
        timezone = new StringBuilder(timezone).insert(timezone.length() - 2, ":").toString();
        // The time zone string is the only argument the request gets. AppointmentTimeCallback
        // receives the result.
        subscribeObservable(DietApi.getMallApi().appointmentTimeList(timezone),
                new AppointmentTimeCallback(this));
    }

    @Click
    protected void onClick(View view) {
        // With no slots loaded there is nothing to book, so a prompt toast is shown instead.
        if (appointmentTimes.isEmpty()) {
            ToastHelper.showToast(this, "请选择预约时间");
        } else {
            // selectedPosition starts at 0, so the first loaded slot is sent unless the index has
            // been changed.
            startActivityForResult(AppointmentPhoneActivity.createIntent(this, appointmentTimes.get(selectedPosition)),
                    REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Builds the intent through the generated subclass, so its view binding and click wiring take
     * effect.
     */
    public static Intent createIntent(Context context){
        return AppointmentActivity_.builder(context).get();
    }

    /**
     * One row per slot. It shows the slot's date and time range and keeps a link to the activity
     * for the shared selection.
     */
    static class ViewHolder extends BaseViewHolder {

        final AppointmentActivity activity;

        @Bind(R.id.textViewDate) TextView textViewDate;

        @Bind(R.id.textViewTime) TextView textViewTime;

        /**
         * Gives the month and day with a Chinese AM/PM marker. Each holder owns its own format
         * objects.
         */
        DateFormat dateFormat = new SimpleDateFormat("M月d日 aa", Locale.CHINESE);

        DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

        @Override
        public final void bind(Object object, int position) {
            AppointmentTimeEntity entity = (AppointmentTimeEntity) object;
            textViewDate.setText(dateFormat.format(entity.getStart()));
            // Uses 24-hour times, so a slot from 14:00 to 15:30 reads "14:00 - 15:30".
            textViewTime.setText(String.format("%s - %s", timeFormat.format(entity.getStart()), timeFormat.format(entity.getEnd())));
            // Sets the row's selected state only when its position equals the activity's current
            // selection.
            itemView.setSelected(position == activity.selectedPosition);
            itemView.setOnClickListener(new AppointmentSelectionListener(this, position));
        }

        public ViewHolder(AppointmentActivity activity) {
            // Inflates with a null parent, so the row's layout params are not derived from the
            // list.
            super(View.inflate(activity.activity, R.layout.item_appointment_time, null));
            this.activity = activity;
        }
    }
}
