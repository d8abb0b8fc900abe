package com.privira.app.diet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.diet.entity.AppointmentTimeEntity;
import com.privira.app.foundation.BaseViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Row for one slot: date with AM/PM marker on one line, the "start - end" range on the other.
 */
class AppointmentActivity$ViewHolder extends BaseViewHolder {

    final AppointmentActivity activity;

    @Bind(R.id.textViewDate) TextView textViewDate;

    @Bind(R.id.textViewTime) TextView textViewTime;

    /**
     * Chinese locale so the month, day and AM/PM markers read in Chinese, e.g. "3月5日 下午".
     */
    DateFormat dateFormat = new SimpleDateFormat("M月d日 aa", Locale.CHINESE);

    /**
     * 24-hour clock, e.g. "14:00 - 15:00".
     */
    DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    @Override
    public final void bind(Object object, int position) {
        AppointmentTimeEntity entity = (AppointmentTimeEntity) object;
        textViewDate.setText(dateFormat.format(entity.getStart()));
        textViewTime.setText(String.format("%s - %s", timeFormat.format(entity.getStart()), timeFormat.format(entity.getEnd())));
        // Selection state is recomputed on every bind, because recycled rows may still show an old
        // highlight.
        itemView.setSelected(position == activity.selectedPosition);
        itemView.setOnClickListener(new AppointmentSelectionListener(this, position));
    }

    public AppointmentActivity$ViewHolder(AppointmentActivity activity) {
        super(View.inflate(activity.activity, R.layout.item_appointment_time, null));
        this.activity = activity;
    }
}
