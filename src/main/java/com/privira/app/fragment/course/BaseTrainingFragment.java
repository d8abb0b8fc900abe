/*
 * Base for training playback fragments that get a workout list and a course through arguments. Its
 * two static factories create a CoursePlayManualFragment or a CoursePlayFragment with the same
 * bundle layout, and onCreate reads that bundle back into fields the subclasses use. The index
 * helpers skip items typed "relax" to find the nearest real workout. finishCourse passes the
 * course, a MET value and the non-relax count to TrainFinishActivity, then closes the host
 * activity.
 */
package com.privira.app.fragment.course;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.privira.app.activity.checkin.TrainFinishActivity;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.foundation.BaseFragment;

import java.util.ArrayList;

public abstract class BaseTrainingFragment extends BaseFragment {

    /**
     * Keys are prefixed with the class name so they cannot collide with other entries in the
     * fragment arguments.
     */
    private static final String TAG_PREFIX = BaseTrainingFragment.class.getName() + ".TAG";

    private static final String KEY_WORKOUTS = TAG_PREFIX + ".workouts";

    private static final String KEY_BASIC_COURSE = TAG_PREFIX + ".basic_course";

    protected ArrayList<MediaItemModel> workouts;

    protected BasicCourseModel basicCourse;

    protected MediaItemModel currentItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // The arguments must come from createArguments, since both use the same keys. A fragment
        // created without arguments fails here.
        workouts = arguments.getParcelableArrayList(KEY_WORKOUTS);
        basicCourse = getArguments().getParcelable(KEY_BASIC_COURSE);
    }

    private static Bundle createArguments(ArrayList<MediaItemModel> workoutModels, BasicCourseModel
            basicCourseModel) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(KEY_WORKOUTS, workoutModels);
        arguments.putParcelable(KEY_BASIC_COURSE, basicCourseModel);
        return arguments;
    }

    public static CoursePlayManualFragment newWorkoutFragment(ArrayList<MediaItemModel> workoutModels, BasicCourseModel
            basicCourseModel) {
        CoursePlayManualFragment fragment = new CoursePlayManualFragment();
        fragment.setArguments(createArguments(workoutModels, basicCourseModel));
        return fragment;
    }

    public static CoursePlayFragment newCourseFragment(ArrayList<MediaItemModel> workoutModels, BasicCourseModel
            basicCourseModel) {
        CoursePlayFragment fragment = new CoursePlayFragment();
        fragment.setArguments(createArguments
                (workoutModels, basicCourseModel));
        return fragment;
    }

    protected final void hideSystemUi() {
        // Needs an attached activity. The sticky immersive flag keeps the bars hidden, and a swipe
        // only shows them for a short time.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // 隐藏顶部状态栏
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // 隐藏导航栏(虚拟按键)
    }

    /**
     * @param curIndex 当前已经做的
     * @return 往前找到一个不是休息的位置，没有则返回 -1
     */
    protected final int findPreviousWorkout(int curIndex) {
        // Starts one before curIndex and clamps to the last index, so a curIndex past the end
        // starts the search at the final item. With types [x, relax, relax, y] and curIndex 3 the
        // loop visits 2 and 1, then returns 0. When every earlier item is relax the loop ends at
        // -1.
        int i = curIndex - 1;
        if (i > workouts.size() - 1) {
            i = workouts.size() - 1;
        }
        while (i >= 0) {
            if (!"relax".equals(workouts.get(i).getmType())) {
                break;
            }
            i--;
        }
        return i;
    }

    /**
     * @param curIndex 当前已经做的
     * @return 往后找到一个不是休息的位置，没有则返回 -1
     */
    protected final int findNextWorkout(int curIndex) {
        // A negative start is raised to 0. With types [relax, x] and curIndex -1 the search checks
        // 0, then returns 1.
        int i = curIndex + 1;
        if (i < 0) {
            i = 0;
        }
        while (i < workouts.size()) {
            if (!"relax".equals(workouts.get(i).getmType())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Items with a null type are counted, because "relax".equals(null) is false. For [x, relax, y]
     * the result is 2.
     */
    protected static int countWorkouts(ArrayList<MediaItemModel> workouts) {
        int count = 0;
        for (MediaItemModel workout : workouts) {
            // 各种休息不统计
            if (!"relax".equals(workout.getmType())) {
                count++;
            }
        }
        return count;
    }

    protected final void finishCourse(float mCurMETs) {
        FragmentActivity activity = getActivity();
        // Skipped when the fragment is detached or the activity is already finishing, so a second
        // call after finish does nothing. The result is set before finish so the caller receives
        // RESULT_OK.
        if (activity != null && !activity.isFinishing()) {
            TrainFinishActivity.start(hostActivity, basicCourse, mCurMETs, countWorkouts(workouts));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public final MediaItemModel getCurrentItem() {
        return currentItem;
    }
}
