package com.privira.app.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privira.app.R;
import com.privira.app.activity.BaseTrainingFinishActivity;
import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.course.CourseManager;
import com.privira.app.course.loader.ProgressCache;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.fragment.CoursePlanShareFragment;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.DateUtils;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.Date;

/**
 * The screen after a course workout: it loads the course with its progress, saves the workout's
 * progress (locally and to the server), moves the course on to its next day, and offers share and
 * check-in.
 */
public class TrainFinishActivity extends BaseTrainingFinishActivity {

    public static final String TAG = "TrainFinishActivity";
    static final String EXTRA_COURSE = "course";
    static final String EXTRA_TRAINED_TIME = "trained_time";

    final CourseManager courseManager = CourseManager.getInstance();
    BasicCourseModel course;
    float trainedTime;
    CourseEntity courseEntity;
    WorkoutProgressEntity workoutProgress;

    public static void start(Activity host, BasicCourseModel course, float trainedTime, int workoutCount) {
        Intent intent = new Intent(host, TrainFinishActivity.class);
        intent.putExtra(EXTRA_COURSE, course);
        intent.putExtra(EXTRA_TRAINED_TIME, trainedTime);
        host.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribeObservable(courseManager.loadCourseWithProgress(course.getmCourseId()),
                new TrainFinishCourseCallback(this, this));
    }

    @Override
    public final void initViews() {
        course = getIntent().getParcelableExtra(EXTRA_COURSE);
        trainedTime = getIntent().getFloatExtra(EXTRA_TRAINED_TIME, 0f);
        trainingDay.setText(getString(R.string.training_finish_day, course.getCourseName(), course.getCurrentDay() + 1));
    }

    /**
     * Saves the finished workout (one more time done, the time trained) and then subscribes the
     * course again, which brings its new progress (a plan at its next day).
     */
    final void updateCourseProgress(CourseEntity entity, CourseProgressEntity progress) {
        courseEntity = entity;
        Date now = DateUtils.now();
        WorkoutProgressEntity previous = ProgressCache.findWorkoutProgress(
                ProfileSession.INSTANCE.getProfile().getUserId(), entity.id(), course.getmWorkoutId());
        int realCount = previous != null ? previous.realCount() + 1 : 1;
        WorkoutProgressEntity done = new WorkoutProgressEntity(0, 0, 0, realCount, 0, 0, (int) trainedTime,
                entity.coverImageUrl(), entity.id(), course.getmWorkoutId(), entity.name(), entity.courseType());
        done.setTimestamp(now);
        // Plans move on a day (the last day wraps to 0); other courses the server moves on to
        // their next workout when the workout is saved, so they are subscribed again unchanged.
        SubscribeCourseRequestBody body = null;
        if ("plan".equals(entity.courseType())) {
            int nextDayIndex = course.getCurrentDay() + 1 < entity.count() ? course.getCurrentDay() + 1 : 0;
            body = new SubscribeCourseRequestBody(null, null, now, nextDayIndex);
        }
        subscribeObservable(courseManager.saveWorkoutProgress(entity, done)
                        .flatMap(new WorkoutProgressSubscribeFunc(this, entity, body)),
                new CourseProgressUpdateCallback(this, this));
    }

    @Override
    public final void onShare() {
        // Nothing to share until the course has loaded.
        if (courseEntity == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(
                CoursePlanShareFragment.newInstance(courseEntity),
                ShareDialogFragment.TAG).commitAllowingStateLoss();
    }

    @Override
    public final void onCheckIn() {
        boolean single = "single".equals(course.getmCourseType());
        MediaTransmission mediaTransmission = new MediaTransmission();
        mediaTransmission.setFromType(single ? 65283 : 65282);
        mediaTransmission.setDataId(course.getmCourseId());
        mediaTransmission.setDataType(single ? StatisticReporter.blankText : StatisticReporter.emptyText);
        mediaTransmission.setWorkoutProgress(workoutProgress);
        startActivityForResult(LocalAlbumActivity.newTransmissionIntent(this, mediaTransmission), 0);
    }
}
