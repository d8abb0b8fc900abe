/*
 * Shows a CourseDetailFragment for a course and a current set index, both carried in the intent
 * that newIntent builds.
 */
package com.privira.app.activity.course;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.fragment.course.CourseDetailFragment;

public class CourseProgressActivity extends SingleFragmentActivity {
    private static final String TAG = CourseProgressActivity.class.getSimpleName() + ".TAG";
    /**
     * The keys are private, so newIntent is the only way for other classes to supply these extras;
     * ARG_COURSE is "CourseProgressActivity.TAG.arg_course".
     */
    private static final String ARG_COURSE = TAG + ".arg_course";
    private static final String ARG_COUNT = TAG + ".count";

    public static Intent newIntent(Context context, CourseEntity course, int currentWorkoutSetIndex) {
        Intent intent = new Intent(context, CourseProgressActivity.class);
        intent.putExtra(ARG_COURSE, course);
        intent.putExtra(ARG_COUNT, currentWorkoutSetIndex);
        return intent;
    }

    @Override
    protected final Fragment createFragment() {
        return CourseDetailFragment.newInstance((CourseEntity) getIntent().getParcelableExtra(ARG_COURSE),
                getIntent().getIntExtra(ARG_COUNT, 0));
    }
}
