/*
 * Binds the header row of the course detail list: cover image, the current workout's name, count
 * and duration, level, description and coach, plus a progress area whose content depends on the
 * course type and on whether the user participates. The constructor inflates the layout and also
 * writes into the activity: it assigns the activity's workoutRecyclerView and gives the cover
 * image and header container to the activity's header helper. bind reads shared activity state
 * (currentWorkoutIndex, singleCount, scheduleNotStarted, scheduleDate, workouts), so that state
 * must be set before the adapter is notified. Tapping the avatar, the name or the profile link
 * opens the coach's profile.
 */
package com.privira.app.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.TextSpans;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.view.PicassoView;
import com.privira.app.view.ProfileTextView;

import java.text.SimpleDateFormat;

public final class CourseDetailHeaderViewHolder extends BaseViewHolder implements View.OnClickListener {

    final CourseDetailSingleActivity activity;

    private final PicassoView coachAvatar;

    private final ProfileTextView coachName;

    private final View coachMassageLayout;

    private final ImageView backgroundImage;

    private final TextView titleText;

    private final TextView actionText;

    private final TextView timeText;

    private final TextView levelText;

    private final TextView descriptionText;

    private final View singleCourseLayout;

    private final View noSingleCourseLayout;

    private final TextView singleCountText;

    private final TextView noSingleCountText;

    private final TextView actionWorkoutSetDetailText;

    private final TextView scheduleNoStartText;

    private final View goProfileView;

    @Override
    public final void bind(Object data, int pos) {
        CourseEntity courseEntity = (CourseEntity) data;
        // Participation is read once and then drives every visibility branch below.
        boolean isJoined = activity.isParticipating();
        // The whole bind is skipped when the activity's loaded course has no workout list, and the
        // views stay as inflated or as last bound.
        if (activity.course.workouts() != null) {
            ImageLoader.loadImage(activity.activity, backgroundImage,
                    courseEntity.coverImageUrl(), 1);
            // Bounds check on the shared index. With 3 workouts, an index of 3 leaves the title
            // unchanged instead of throwing.
            if (courseEntity.workouts().size() > activity.currentWorkoutIndex) {
                titleText.setText(courseEntity.workouts().get(activity.currentWorkoutIndex).name());
            }
            // When currentWorkout() returns null, the count and duration views keep whatever text
            // they already had.
            WorkoutEntity currentWorkout = activity.currentWorkout();
            if (currentWorkout != null) {
                actionText.setText(String.valueOf(currentWorkout.count()));
                timeText.setText(TimeFormatter.INSTANCE.toMinutes(currentWorkout.duration()));
            }
            levelText.setText(courseEntity.trainingLevel().getLevel());
            descriptionText.setText(courseEntity.description());

            // courseType is compared literally, so a null type throws here. Single courses always
            // show the set list. Other course types show it only when the user has joined.
            if (courseEntity.courseType().equals("single")) {
                showWorkoutList();
                if (isJoined) {
                    singleCourseLayout.setVisibility(View.VISIBLE);
                    // The single-course area shows the activity's singleCount as a plain number.
                    singleCountText.setText(
                            String.valueOf(activity.singleCount));
                } else {
                    singleCourseLayout.setVisibility(View.GONE);
                }
            } else {
                if (isJoined) {
                    showWorkoutList();
                    // For a joined course that is not single, there are two cases. If the schedule
                    // has not started, the progress block is hidden and the start date is shown.
                    // Otherwise the progress block shows the position within the course.
                    if (activity.scheduleNotStarted) {
                        scheduleNoStartText.setVisibility(View.VISIBLE);
                        noSingleCourseLayout.setVisibility(View.GONE);
                        // Builds a month-and-day string. SimpleDateFormat uses the default locale
                        // and time zone, and a new formatter is created on every bind.
                        String scheduleDate = new SimpleDateFormat("MM月dd号")
                                .format(activity.scheduleDate);
                        // Converts 20sp to pixels for the current display. For example, a scaled
                        // density of 2.0 gives 40px, and the int cast truncates any fraction.
                        int startScheduleDateSpanTextSize = (int) TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                                        activity.getResources().getDisplayMetrics());
                        // Passes the formatted message, the date string's length, the primary
                        // color and the 20sp pixel size to the span helper.
                        SpannableString text = TextSpans.createColorAndSizeSpan(
                                activity.getString(R.string.schedule_no_start, scheduleDate),
                                scheduleDate.length(),
                                activity.getResources().getColor(R.color.colorPrimary),
                                startScheduleDateSpanTextSize);

                        scheduleNoStartText.setText(text);
                    } else {
                        noSingleCourseLayout.setVisibility(View.VISIBLE);
                        // Converts 50sp to pixels for the progress number, in the same way as the
                        // 20sp size above.
                        int txtSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                50, activity.getResources().getDisplayMetrics());
                        // Shows 1-based progress. An index of 2 in a 10-workout course formats 3
                        // and 10. The size span starts at 0 and spans the digit count of the
                        // current number, so index 9 (showing 10) gives a span length of 2.
                        noSingleCountText.setText(
                                TextSpans.createSizeSpan(activity.getString(
                                        R.string.course_current_progress_format,
                                        activity.currentWorkoutIndex + 1,
                                        activity.course.count()), 0,
                                        String.valueOf(activity.currentWorkoutIndex + 1).length(),
                                        txtSize));
                    }
                } else {
                    noSingleCourseLayout.setVisibility(View.GONE);
                }
            }
            // Without a coach, the whole coach block is hidden. With a coach, the name and avatar
            // are filled from the same coach object.
            if (courseEntity.coach() != null) {
                coachName.setProfile(courseEntity.coach());
                ImageLoader.loadHeadImage(activity.activity, coachAvatar,
                        courseEntity.coach().getAvatarUrl(), 8);
            } else {
                coachMassageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates the header layout with attachToRoot false, because RecyclerView attaches item views
     * itself.
     */
    public CourseDetailHeaderViewHolder(CourseDetailSingleActivity activity, @NonNull ViewGroup parent) {
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_course_detail_header, parent, false));
    }

    private CourseDetailHeaderViewHolder(CourseDetailSingleActivity activity, @NonNull View v) {
        super(v);

        this.activity = activity;

        coachAvatar = (PicassoView) v.findViewById(
                R.id.coach_avatar);
        coachName = (ProfileTextView) v.findViewById(R.id.coach_name);
        // Stores the horizontal set list on the activity rather than in this holder, so
        // showWorkoutList and the activity both reach it through activity.workoutRecyclerView.
        activity.workoutRecyclerView = (RecyclerView) v.findViewById(R.id.single_course_detail_list);
        coachMassageLayout = v.findViewById(R.id.coach_massage_layout);
        backgroundImage = (ImageView) v.findViewById(R.id.imageViewBg);
        titleText = (TextView) v.findViewById(R.id.textViewTitle);
        actionText = (TextView) v.findViewById(R.id.textViewAction);
        timeText = (TextView) v.findViewById(R.id.textViewTime);
        levelText = (TextView) v.findViewById(R.id.textViewLevel);
        descriptionText = (TextView) v.findViewById(R.id.course_description);
        singleCourseLayout = v.findViewById(R.id.single_course_layout);
        noSingleCourseLayout = v.findViewById(R.id.no_single_course_layout);
        singleCountText = (TextView) v.findViewById(R.id.single_count);
        noSingleCountText = (TextView) v.findViewById(R.id.no_single_count);
        actionWorkoutSetDetailText = (TextView) v.findViewById(R.id.action_workoutset_detail);
        scheduleNoStartText = (TextView) v.findViewById(R.id.schedule_no_start);
        goProfileView = v.findViewById(R.id.go_profile);

        // Gives the cover image and the header container to the activity's header helper.
        activity.headerHelper.setmZoomView(backgroundImage);
        activity.headerHelper.setmHeaderContainer((ViewGroup) v.findViewById(R.id.header_layout));

        coachAvatar.setOnClickListener(this);
        coachName.setOnClickListener(this);
        goProfileView.setOnClickListener(this);

        // The activity's typeface is applied only to the numeric and stat views: action, time,
        // level and the two count texts.
        actionText.setTypeface(activity.getTypeface());
        timeText.setTypeface(activity.getTypeface());
        levelText.setTypeface(activity.getTypeface());

        singleCountText.setTypeface(activity.getTypeface());
        noSingleCountText.setTypeface(activity.getTypeface());
    }

    /**
     * Makes the horizontal set list visible and sets a new horizontal layout manager on every
     * call. When the activity has workouts, it attaches a new WorkoutSetAdapter over the current
     * workout's sets.
     */
    private void showWorkoutList() {
        // 显示单次动作
        activity.workoutRecyclerView.setVisibility(View.VISIBLE);
        coachMassageLayout.setBackgroundColor(Color.WHITE);
        activity.workoutRecyclerView.setLayoutManager(new LinearLayoutManager(activity.activity, LinearLayoutManager.HORIZONTAL, false));
        WorkoutSetAdapter adapter;
        // When the list is non-empty, currentWorkout() must not return null, because its sets() is
        // read directly. An empty or null list leaves the previous adapter in place.
        if (activity.workouts != null && activity.workouts.size() > 0) {
            adapter = new WorkoutSetAdapter(activity, activity.currentWorkout().sets());
            activity.workoutRecyclerView.setAdapter(adapter);
        }
        // Reads the item count of the activity's main adapter, not the set adapter created above.
        // A count of 0 or 1 hides the detail text, and 2 or more shows it.
        if (activity.getAdapter().getItemCount() <= 1) {
            actionWorkoutSetDetailText.setVisibility(View.GONE);
        } else {
            actionWorkoutSetDetailText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        // All three views open the same profile screen for the course's coach, and clicks on any
        // other id do nothing.
        switch (v.getId()) {
            case R.id.coach_avatar:
            case R.id.coach_name:
            case R.id.go_profile:
                ProfileActivity.startWithEntity(activity.activity, activity.course.coach());
                break;
        }
    }
}
