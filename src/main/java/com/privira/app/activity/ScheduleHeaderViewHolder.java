/*
 * View holder for the schedule list's header row. It looks up the header's views once and wires
 * the calendar, reminder switch, coach links and pull-zoom header into the activity. bind fills in
 * the course's cover, name, count, duration, level and coach. Clicks on the time row open a time
 * picker, and clicks on the coach area open the coach's profile. The holder reads and writes the
 * activity's notifyTime, which the toggle and picker listeners also change.
 */
package com.privira.app.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.ui.AlarmTimeDialogFragment;
import com.privira.app.util.ImageLoader;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.view.CalendarView;
import com.privira.app.view.PicassoView;
import com.privira.app.view.ProfileTextView;

import java.text.SimpleDateFormat;

public final class ScheduleHeaderViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Shared screen state is read through this activity: notifyTime, course, the calendar adapter
     * and listener, and the pull-zoom view.
     */
    final CourseScheduleActivity activity;

    private PicassoView coachAvatar;

    private ProfileTextView coachName;

    private SwitchCompat notifySwitch;

    private TextView notifyTimeText;

    private ImageView backgroundImage;

    private TextView titleText;

    private TextView actionText;

    private TextView timeText;

    private TextView levelText;

    /**
     * Package-visible so that NotifyToggleListener can measure and animate the time row.
     */
    View dateLayout;

    private View profileLayout;

    private View coachMessageLayout;

    private CalendarView calendarView;

    /**
     * Inflates the header layout against the list without attaching it, because the RecyclerView
     * adds the row itself.
     */
    public ScheduleHeaderViewHolder(CourseScheduleActivity activity, @NonNull ViewGroup viewGroup) {
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_course_schedule_detail_header, viewGroup, false));
    }

    private ScheduleHeaderViewHolder(CourseScheduleActivity activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        this.coachAvatar = (PicassoView) itemView.findViewById(R.id.coach_avatar);
        this.coachName = (ProfileTextView) itemView.findViewById(R.id.coach_name);
        this.notifySwitch = (SwitchCompat) itemView.findViewById(R.id.switchButton);
        this.notifyTimeText = (TextView) itemView.findViewById(R.id.textViewNotifyTime);
        this.backgroundImage = (ImageView) itemView.findViewById(R.id.imageViewBg);
        this.titleText = (TextView) itemView.findViewById(R.id.textViewTitle);
        this.actionText = (TextView) itemView.findViewById(R.id.textViewAction);
        this.timeText = (TextView) itemView.findViewById(R.id.textViewTime);
        this.levelText = (TextView) itemView.findViewById(R.id.textViewLevel);
        this.dateLayout = itemView.findViewById(R.id.layoutDate);
        this.profileLayout = itemView.findViewById(R.id.go_profile);
        this.coachMessageLayout = itemView.findViewById(R.id.coach_massage_layout);
        this.calendarView = (CalendarView) itemView.findViewById(R.id.calendarView);
        // The calendar is fixed to mode 0, with mode switching and its title turned off.
        this.calendarView.setMode(0);
        this.calendarView.setCanSwitchMode(false);
        this.calendarView.setShowTitle(false);
        // Day cells come from the activity's adapter, and day clicks go to the activity's listener.
        this.calendarView.setDayViewAdapter(activity.dayViewAdapter);
        this.calendarView.setOnDateSelectedListener(this.activity.dayClickListener);
        this.coachAvatar.setOnClickListener(this);
        this.coachName.setOnClickListener(this);
        this.profileLayout.setOnClickListener(this);
        this.dateLayout.setOnClickListener(this);
        // The toggle listener is attached before setChecked, so if the switch starts unchecked and
        // notifyTime is set, the checked branch runs here: the time row expands and saveNotifyTime
        // is called during construction.
        this.notifySwitch.setOnCheckedChangeListener(new NotifyToggleListener(this, activity));
        this.notifySwitch.setChecked(activity.notifyTime != null);
        updateNotifyTime();
        // The background image and header container are handed to the activity's pull-zoom view,
        // so that view works on this header's image and container.
        activity.pullZoomView.setmZoomView(this.backgroundImage);
        activity.pullZoomView.setmHeaderContainer((ViewGroup) itemView.findViewById(R.id.header_layout));
        // The count, time and level texts use the activity's typeface.
        this.actionText.setTypeface(activity.getTypeface());
        this.timeText.setTypeface(activity.getTypeface());
        this.levelText.setTypeface(activity.getTypeface());
    }

    @Override
    public final void bind(Object course, int position) {
        // bind takes the item as Object and casts it to CourseEntity, which ScheduleAdapter
        // supplies at position 0.
        ImageLoader.loadImage(this.activity.activity, this.backgroundImage, ((CourseEntity)course).coverImageUrl(), 1);
        this.titleText.setText(((CourseEntity)course).name());
        this.actionText.setText(String.valueOf(((CourseEntity)course).count()));
        this.timeText.setText(TimeFormatter.INSTANCE.toMinutes(((CourseEntity)course).duration()));
        this.levelText.setText(((CourseEntity)course).trainingLevel().getLevel());
        // Single courses, and courses passing the activity check on the current course id, get a
        // coach area with a white background.
        if (((CourseEntity)course).courseType().equals("single") || CourseScheduleActivity.isSubscribed(this.activity, activity.course.id())) {
            this.coachMessageLayout.setBackgroundColor(Color.WHITE);
        }
        // With a coach, the name and avatar come from the coach's profile; without one, the coach
        // area is hidden.
        if (((CourseEntity)course).coach() != null) {
            this.coachName.setProfile(((CourseEntity)course).coach());
            ImageLoader.loadHeadImage(this.activity.activity, this.coachAvatar, ((CourseEntity)course).coach().getAvatarUrl(), 8);
        } else {
            this.coachMessageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutDate:
                // The picker opens on the current notifyTime, and its result comes back through
                // NotifyTimeSelectedListener, which stores and saves it.
                AlarmTimeDialogFragment fragment = AlarmTimeDialogFragment.newInstance(this.activity.notifyTime);
                fragment.listener = new NotifyTimeSelectedListener(this);
                // Shown with the activity's framework fragment manager under the tag
                // "time_picker".
                fragment.show(this.activity.getFragmentManager(), "time_picker");
                return;
            case R.id.coach_avatar:
            case R.id.coach_name:
            case R.id.go_profile:
                // All three coach views open the profile of the activity's course coach, not the
                // coach of the bound item.
                ProfileActivity.startWithEntity(this.activity.activity, this.activity.course.coach());
                return;
            default:
                return;
        }
    }

    /**
     * Refreshes the reminder label; with a null notifyTime the old text stays. A time of 7:30 pm
     * shows as "19:30".
     */
    final void updateNotifyTime() {
        if (this.activity.notifyTime != null) {
            this.notifyTimeText.setText(new SimpleDateFormat("HH:mm").format(this.activity.notifyTime));
        }
    }
}
