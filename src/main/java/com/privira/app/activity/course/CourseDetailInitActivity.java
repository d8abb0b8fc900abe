/*
 * Shows one course's detail fragment on an immersive overlay screen. The course comes from saved
 * state on recreation or from the intent extras; when there are no extras, it is requested by the
 * intent's id instead. The course field is what gets saved in onSaveInstanceState, so it must be
 * set before the screen can be recreated with it. A child result with request code 4 and RESULT_OK
 * closes this screen with the same result.
 */
package com.privira.app.activity.course;

import android.content.Intent;
import android.os.Bundle;

import com.privira.app.R;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.BaseImmersiveOverlayActivity;
import com.privira.app.fragment.course.CourseDetailFragment;
import com.privira.app.service.request.CourseRequest;

public class CourseDetailInitActivity extends BaseImmersiveOverlayActivity {

    /**
     * Built from the fragment's class name rather than this class, so it has the same value as
     * CourseParticipateActivity.TAG, and EXTRA_COURSE matches that class's key too.
     */
    public static final String TAG = CourseDetailFragment.class.getSimpleName() + ".TAG";

    public static final String EXTRA_COURSE = CourseDetailInitActivity.TAG + ".course";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            finish();
        }
    }

    CourseEntity course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail_init);
        initToolbar();

        initOverlay();

        // On recreation the fragment manager restores the fragment itself, so only the field is
        // read back and showCourseFragment is not called.
        if (savedInstanceState != null) {
            course = savedInstanceState.getParcelable(EXTRA_COURSE);
        }
        else {
            Bundle arguments = this.getIntent().getExtras();
            // Extras without the course key leave course null, and that null is passed to the
            // fragment.
            if (arguments != null) {
                course = arguments.getParcelable(EXTRA_COURSE);
                showCourseFragment();
            }
            else {
                // No course passed in: load it by the id the activity was opened with
                this.getSpiceManager().execute(new CourseRequest(getIntentDataId()), new CourseDetailRequestListener(this));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(EXTRA_COURSE, course);
        super.onSaveInstanceState(outState);
    }

    public final void showCourseFragment() {
        // Uses replace, so calling this again swaps in a fresh fragment under the same tag; the
        // count is always 0 from here.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, CourseDetailFragment.newInstance(course, 0), TAG).commit();
    }

}
