/*
 * Completion screen after a course workout, filling in the hooks that BaseTrainingFinishActivity
 * declares: initViews, onShare and onCheckIn. course, workoutProgress and indexDay arrive as
 * extras through the underscore subclass's builder. singlePlan, derived from course.courseType(),
 * selects the title string, the day number shown and the codes passed on at check-in.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privira.app.R;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.fragment.CoursePlanShareFragment;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.util.statistic.StatisticReporter;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class StarPlanFinishTrainActivity extends BaseTrainingFinishActivity implements View.OnClickListener {

    /**
     * initViews shows indexDay + 1 for plans that are not single, so an index of 0 reads as 1;
     * single plans show indexDay unchanged.
     */
    public static Intent newIntent(Context context, CourseEntity course, WorkoutProgressEntity workoutProgressEntity, int indexDay) {
        return StarPlanFinishTrainActivity_.builder(context)
                .withIndexDay(indexDay)
                .withCourseEntity(course)
                .withWorkoutProgressEntity(workoutProgressEntity)
                .get();
    }

    @Extra
    CourseEntity course;
    @Extra
    WorkoutProgressEntity workoutProgress;
    @Extra
    int indexDay;

    boolean singlePlan;

    @Override
    public final void onShare() {
        // Without a course there is nothing to share, so no dialog is added;
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved.
        if (course == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(
                CoursePlanShareFragment.newInstance(course),
                ShareDialogFragment.TAG).commitAllowingStateLoss();
    }

    @Override
    public final void onCheckIn() {
        // Sets singlePlan, which initViews also sets from the course type.
        // course must be non-null here.
        singlePlan = course.courseType().equals("single_plan");
        MediaTransmission mediaTransmission = new MediaTransmission();

        // fromType and dataType both follow singlePlan; a "single_plan" course sends 65283 with
        // StatisticReporter.blankText, and any other course sends 65282 with emptyText.
        int fromType = singlePlan ? 65283 : 65282;
        String dataType = singlePlan ? StatisticReporter.blankText : StatisticReporter.emptyText;

        mediaTransmission.setFromType(fromType);
        mediaTransmission.setDataId(course.id());
        mediaTransmission.setDataType(dataType);
        mediaTransmission.setWorkoutProgress(workoutProgress);

        startActivityForResult(LocalAlbumActivity.newTransmissionIntent(this, mediaTransmission), 0);
    }

    @Override
    public final void initViews() {
        singlePlan = course.courseType().equals("single_plan");
        if (singlePlan) {
            trainingDay.setText(getString(R.string.training_finish_number, course.name(), indexDay));
        } else {
            trainingDay.setText(getString(R.string.training_finish_day, course.name(), indexDay + 1));
        }
    }

}
