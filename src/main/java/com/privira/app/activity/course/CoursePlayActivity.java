/*
 * Builds the player screen from two intent extras, a media list and a course model, and picks the
 * player fragment by the model's workout type. The fragment and the model stay in fields:
 * stopStopwatch checks the fragment's type, and uploadLog reads the ids from the model and from
 * the fragment's current item. Back shows a confirm dialog instead of leaving, and its cancel and
 * OK buttons each get a listener built on this activity.
 */
package com.privira.app.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.privira.app.R;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.fragment.course.BaseTrainingFragment;
import com.privira.app.fragment.course.CoursePlayFragment;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;

/**
 * Hosts the course player fragment: an auto course plays in {@link CoursePlayFragment}, any other
 * in the workout fragment. Back asks before leaving.
 */
public class CoursePlayActivity extends BaseActivity {

    private BaseTrainingFragment fragment;

    private BasicCourseModel courseModel;

    /**
     * The extras use keys from BaseCoursePlayActivity, which onCreate reads back. The model must
     * not be null, because onCreate reads its workout type without a check.
     */
    public static Intent newIntent(Context context, ArrayList<MediaItemModel> mediaList, BasicCourseModel model) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putParcelableArrayListExtra(BaseCoursePlayActivity.EXTRA_MEDIA_LIST, mediaList);
        intent.putExtra(BaseCoursePlayActivity.EXTRA_COURSE, model);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_play);
        ArrayList<MediaItemModel> mediaList = getIntent().getParcelableArrayListExtra(BaseCoursePlayActivity.EXTRA_MEDIA_LIST);
        courseModel = getIntent().getParcelableExtra(BaseCoursePlayActivity.EXTRA_COURSE);
        // Only the auto type gets the course fragment. Any other value, a null type included, gets
        // the workout fragment, because equals is called on the constant.
        fragment = WorkoutEntity.TYPE_AUTO.equals(courseModel.getmWorkoutType())
                ? BaseTrainingFragment.newCourseFragment(mediaList, courseModel)
                : BaseTrainingFragment.newWorkoutFragment(mediaList, courseModel);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so pressing it alone never closes the screen; it only opens the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.course_play_quit_confirm)
                .setNegativeButton(R.string.action_cancel, new CoursePlayDismissListener(this))
                .setPositiveButton(R.string.action_ok, new CoursePlayCloseListener(this))
                .show();
    }

    /**
     * Stops the auto player's stopwatch; the workout player's timers run in its order service,
     * which the fragment stops as the screen closes.
     */
    final void stopStopwatch() {
        if (fragment instanceof CoursePlayFragment) {
            ((CoursePlayFragment) fragment).stopSound();
        }
    }

    /**
     * Leaves the screen and reports how, as course-workout-round-action.
     */
    final void uploadLog(String action) {
        finish();
        // The key joins the course id, the workout id, a fixed 1 and the current item's rep id
        // with dashes. For example, course 12, workout 34 and rep 56 give 12-34-1-56. The last
        // argument is always 02.
        StatisticReporter.reportLeaveApp(this, courseModel.getmCourseId() + "-" + courseModel.getmWorkoutId()
                + "-1-" + fragment.getCurrentItem().getRepId(), action, "02");
    }
}
