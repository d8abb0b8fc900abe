/*
 * Loads a schedule course in onCreate, either by id with its progress or as a customized request
 * built from the gender, lever and purpose extras. The result goes to bindCourse, which fills the
 * workout list, the calendar and the join button. Row dates come from startDate through
 * workoutDate, which uses today while startDate is unset. Subscribing, leaving the plan and saving
 * a reminder time all go through CourseManager and report to callback objects that hold this
 * activity.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;
import com.privira.app.course.CourseManager;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.service.request.CustomizeCourseScheduleRequest;
import com.privira.app.util.DateUtils;
import com.privira.app.view.DateSelectListener;
import com.privira.app.view.course.CourseDayDecorator;
import com.privira.app.view.pulltozoomrecyclerview.PullZoomRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * The day-by-day schedule of a schedule course: either the customized course made from gender,
 * level and purpose (not yet subscribed, with a join button), or a subscribed course by id. The
 * header holds the calendar and the reminder time; each row is one workout with its date.
 */
@EActivity
public class CourseScheduleActivity extends RecyclerListActivity implements View.OnClickListener {

    public static final String TAG = CourseScheduleActivity.class.getSimpleName();

    @Extra
    String gender;
    @Extra
    String lever;
    @Extra
    String purpose;
    @Extra
    Date date;
    /**
     * 1 makes a new course; other values belong to users who already have a schedule course.
     */
    @Extra
    int type;
    @Extra
    String mCourseId;

    /**
     * Null until a load succeeds. onClick, onCreateOptionsMenu and saveNotifyTime check it for
     * null, while exitPlan relies on its menu item existing only for a loaded, subscribed course.
     */
    CourseEntity course;
    /**
     * bindCourse refills this list in place rather than replacing it, so anything holding the list
     * sees the new workouts; workout i is at adapter position i + 1.
     */
    List<WorkoutEntity> workouts = new ArrayList<>();
    /**
     * Seeded from the date extra in onCreate, and filled with today by bindCourse if still null;
     * it is the day of workout 0 in workoutDate and in the subscription bodies.
     */
    Date startDate;
    /**
     * Reminder time; null unless set, for example by ensureNotifyTime, and sent as it stands in
     * the subscription bodies.
     */
    Date notifyTime;
    CourseCalendar scheduleCalendar = new CourseCalendar();
    /**
     * Receives scheduleCalendar as its schedule in bindCourse, after the calendar has loaded the
     * course.
     */
    CourseDayDecorator dayViewAdapter = new CourseDayDecorator();
    DateSelectListener dayClickListener = new ScheduleDateSelectListener(this);
    PullZoomRecyclerView pullZoomView;
    View titleBar;
    View subscribeView;
    /**
     * Set while the list still has to bring the scrolled-to workout into the middle.
     */
    boolean scrollPending;

    /**
     * Intent for the customized course; it carries no course id, so onCreate takes the
     * customize-request path.
     */
    public static Intent createIntent(Context context, String gender, String purpose, String level, Date date, int type) {
        return CourseScheduleActivity_.builder(context).setGender(gender).setPurpose(purpose).setLevel(level)
                .setDate(date).setType(type).get();
    }

    /**
     * Intent for a course by id, which onCreate loads with its progress; no date extra is set, so
     * startDate becomes today in bindCourse.
     */
    public static Intent createIntent(Context context, String courseId) {
        return CourseScheduleActivity_.builder(context).setCourseId(courseId).get();
    }

    // Shows the course: its workouts, the calendar from the start date and the join button.
    static void bindCourse(CourseScheduleActivity activity, CourseEntity course) {
        activity.course = course;
        activity.workouts.clear();
        // A course without workouts leaves the list empty rather than failing.
        if (course.workouts() != null) {
            activity.workouts.addAll(course.workouts());
        }
        // Only the first load picks a start date; a later rebind keeps the one already chosen.
        if (activity.startDate == null) {
            activity.startDate = activity.date != null ? activity.date : DateUtils.today().getTime();
        }
        CourseProgressEntity progress = course.courseProgress();
        // Missing progress or missing workout progress is passed as an empty list, so the calendar
        // always gets a list.
        activity.scheduleCalendar.loadCourse(course, activity.startDate,
                progress != null && progress.workoutProgress() != null ? progress.workoutProgress() : new ArrayList());
        activity.dayViewAdapter.schedule = activity.scheduleCalendar;
        activity.subscribeView.setVisibility(isSubscribed(activity, course.id()) ? View.GONE : View.VISIBLE);
        activity.getAdapter().notifyDataSetChanged();
        // Rebuilds the menu, so the exit item appears once this course counts as subscribed.
        activity.invalidateOptionsMenu();
        // Posted, so ScheduleAdvanceRunnable runs on a later turn of the main thread, after this
        // data change has been handed to the list.
        activity.recyclerView.post(new ScheduleAdvanceRunnable(activity));
    }

    static boolean isSubscribed(CourseScheduleActivity activity, String courseId) {
        return CourseManager.getInstance().isSubscribed(courseId);
    }

    static rx.Observable subscribeSchedule(CourseScheduleActivity activity, CourseEntity course) {
        // A new subscription starts at workout index 0, with the start date and reminder time
        // shown on screen and the current time.
        SubscribeCourseRequestBody body = new SubscribeCourseRequestBody(activity.startDate, activity.notifyTime,
                DateUtils.now(), 0);
        // The server reply is mapped through a ConstantCourseFunc built for this course before the
        // subscriber sees it.
        return CourseManager.getInstance().subscribeCourse(course, body).map(new ConstantCourseFunc(activity, course));
    }

    static void exitPlan(CourseScheduleActivity activity) {
        // Reads activity.course.id() directly, so a course must already be loaded.
        activity.subscribeObservable(CourseManager.getInstance().unsubscribeCourse(activity.course.id()),
                new ScheduleExitPlanSubscriber(activity));
    }

    // Scrolls to the workout row of the given workout index; the scroll listener then centres it.
    static void scrollToWorkout(CourseScheduleActivity activity, int workoutIndex) {
        // Indexes past the last workout are ignored. Example: with 5 workouts, index 4 scrolls to
        // position 5, and index 5 does nothing.
        if (workoutIndex < activity.workouts.size()) {
            // Set before scrolling so the scroll listener knows to centre the row;
            // finishPendingScroll clears it.
            activity.scrollPending = true;
            activity.recyclerView.scrollToPosition(workoutIndex + 1);
        }
    }

    static void finishPendingScroll(CourseScheduleActivity activity) {
        activity.scrollPending = false;
    }

    // Switching reminders on without a time picks 20:00.
    static void ensureNotifyTime(CourseScheduleActivity activity) {
        // An existing reminder time is kept.
        if (activity.notifyTime == null) {
            Calendar calendar = DateUtils.today();
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            activity.notifyTime = calendar.getTime();
        }
    }

    // A subscribed course sends its new reminder time with its progress.
    static void saveNotifyTime(CourseScheduleActivity activity) {
        // A course that is not subscribed has nothing to update here; its reminder time goes out
        // with the subscription in subscribeSchedule instead.
        if (activity.course == null || !isSubscribed(activity, activity.course.id())) {
            return;
        }
        CourseProgressEntity progress = activity.course.courseProgress();
        SubscribeCourseRequestBody body = new SubscribeCourseRequestBody(activity.startDate, activity.notifyTime,
                DateUtils.now(), progress != null ? progress.getCurrentIndex() : 0);
        activity.subscribeObservable(CourseManager.getInstance().createCourseProgress(activity.course, body),
                new UpdateNotifyCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = setupToolbar();
        titleBar = findViewById(R.id.titleBar);
        subscribeView = findViewById(R.id.subscribeView);
        subscribeView.setOnClickListener(this);
        pullZoomView = getPullZoomRecyclerView();
        recyclerView.addOnScrollListener(new ScheduleScrollListener(this));
        // With no toolbar, the header fade is given a height of 0.
        recyclerView.addOnScrollListener(new HeaderAlphaScrollListener(this, titleBar,
                toolbar != null ? toolbar.getHeight() : 0));
        // Seeds startDate from the date extra before either load starts, so bindCourse keeps it.
        startDate = date;
        if (mCourseId != null) {
            showProgressDialog();
            // HasWorkoutsFunc filters the loaded course before CourseLoadSubscriber receives it.
            subscribeObservable(CourseManager.getInstance().loadCourseWithProgress(mCourseId).filter(new HasWorkoutsFunc(this)),
                    new CourseLoadSubscriber(this));
        } else {
            showProgressDialog();
            // Without an id, the customized course is requested from the gender, lever and purpose
            // extras.
            executeRequest(new CustomizeCourseScheduleRequest(gender, lever, purpose), new ScheduleCourseCallback(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_schedule;
    }

    @Override
    public RecyclerListAdapter createAdapter() {
        return new ScheduleAdapter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated until the course is loaded and subscribed; bindCourse calls
        // invalidateOptionsMenu so that this runs again.
        if (course != null && isSubscribed(this, course.id())) {
            getMenuInflater().inflate(R.menu.menu_course_schedule, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_exit_participate_plan) {
            // Leaving the plan needs confirmation; ScheduleDialogClickListener handles the OK
            // button.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.course_exit_confirm)
                    .setNegativeButton(R.string.action_cancel, null)
                    .setPositiveButton(R.string.action_ok, new ScheduleDialogClickListener(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Taps on the join button before the course has loaded are ignored.
        if (v.getId() == R.id.subscribeView && course != null) {
            subscribeObservable(subscribeSchedule(this, course),
                    new SubscribeRequestListener(this, this, getString(R.string.loading)));
        }
    }

    /**
     * Date of the workout at the index: the start day plus one day per workout before it.
     */
    final Date workoutDate(int workoutIndex) {
        // Falls back to today while startDate is unset.
        Calendar calendar = DateUtils.toCalendar(startDate != null ? startDate : DateUtils.today().getTime());
        // Example: a start of 5 March and index 2 give 7 March; Calendar.add carries across month
        // ends, so 30 April plus 2 days is 2 May.
        calendar.add(Calendar.DAY_OF_MONTH, workoutIndex);
        return calendar.getTime();
    }

    /**
     * One workout of the schedule with its date; relax days link to their article.
     */
    static final class WorkoutViewHolder extends BaseViewHolder {
        final CourseScheduleActivity activity;
        final TextView dateText;
        final TextView nameText;

        WorkoutViewHolder(CourseScheduleActivity activity, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_schedule_workout, parent, false));
            this.activity = activity;
            dateText = (TextView) itemView.findViewById(R.id.textViewDate);
            nameText = (TextView) itemView.findViewById(R.id.textViewName);
        }

        @Override
        public final void bind(Object item, int position) {
            WorkoutEntity workout = (WorkoutEntity) item;
            // Position 0 is the header, so the workout index is one less.
            Date date = activity.workoutDate(position - 1);
            // Month-day format, so 7 March shows as 03-07; a new formatter is made for each bind,
            // using the default locale.
            dateText.setText(new SimpleDateFormat("MM-dd").format(date));
            nameText.setText(workout.name());
            // The relax flag is true only when scheduleType is exactly "relax"; calling equals on
            // the literal makes a null type false.
            itemView.setOnClickListener(new WorkoutClickListener(this, "relax".equals(workout.scheduleType()), workout, date));
        }
    }
}
