/*
 * Opens a course's detail fragment, with an optional count, on an immersive overlay screen.
 * Callers build the intent with newIntent or newIntentWithCount. onCreate reads course and count
 * from saved state when recreated, otherwise from the intent. It then replaces the container with
 * a fragment built from both values. Both values are written back in onSaveInstanceState. A child
 * result with request code 3 and RESULT_OK closes the screen with RESULT_OK.
 */
package com.privira.app.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privira.app.R;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.BaseImmersiveOverlayActivity;
import com.privira.app.fragment.course.CourseDetailFragment;

public class CourseParticipateActivity extends BaseImmersiveOverlayActivity {

    public static final String TAG = CourseDetailFragment.class.getSimpleName() + ".TAG";

    public static final String EXTRA_COURSE = CourseParticipateActivity.TAG + ".course";

    public static final String EXTRA_WORKOUT = CourseParticipateActivity.TAG + ".workout";
    public static final String EXTRA_COUNT = CourseParticipateActivity.TAG + ".count";

    private CourseEntity course;
    /**
     * 0 when no count was given, because both reads below default to 0.
     */
    private int count;

    public static Intent newIntent(Context from, CourseEntity course) {
        Intent intent = new Intent(from, CourseParticipateActivity.class);
        intent.putExtra(EXTRA_COURSE, course);
        return intent;
    }

    /**
     * Same as newIntent plus the count, which becomes the fragment's second argument.
     */
    public static Intent newIntentWithCount(Context from, CourseEntity course, int count) {
        Intent intent = new Intent(from, CourseParticipateActivity.class);
        intent.putExtra(EXTRA_COURSE, course);
        intent.putExtra(EXTRA_COUNT, count);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_participate);
        initToolbar();

        initOverlay();

        if (savedInstanceState != null) {
            course = savedInstanceState.getParcelable(EXTRA_COURSE);
            count = savedInstanceState.getInt(EXTRA_COUNT, 0);
        }
        else {
            course = getIntent().getParcelableExtra(EXTRA_COURSE);
            count = getIntent().getIntExtra(EXTRA_COUNT, 0);
        }
        // Runs on every onCreate, including after recreation, so a new fragment replaces the
        // restored one under the same tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, CourseDetailFragment.newInstance(course, count), TAG).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a successful child result on to this screen's caller and closes, so the caller
        // sees RESULT_OK as well.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(EXTRA_COURSE, course);
        outState.putInt(EXTRA_COUNT, count);
        super.onSaveInstanceState(outState);
    }

}
