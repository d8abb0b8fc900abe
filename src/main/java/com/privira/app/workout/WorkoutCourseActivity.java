/*
 * Hosts a workout course: it restores course data saved in the instance state or, when there is
 * none, fetches it through the spice manager using the course reference from the launch intent. On
 * a successful fetch it stores the data, sets the title and swaps the course menu fragment into
 * the container. Fragments read the stored data through getCourseData.
 */
package com.privira.app.workout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.model.component.WorkoutCourseReference;
import com.privira.app.model.workout.WorkoutCourseData;
import com.privira.app.model.workout.WorkoutCourseId;
import com.privira.app.workout.net.GetCourseDataRequest;

public final class WorkoutCourseActivity extends BaseActivity {

    public static final String TAG = WorkoutCourseActivity.class.getSimpleName();

    /**
     * The same key names both the launch intent extra and the saved-state entry.
     */
    private static final String ARG_COURSE = "course." + TAG;
    /**
     * Only the id made from the reference is put into the extra, not the reference itself.
     */
    public static Intent createIntent(Context context, WorkoutCourseReference course) {
        Intent intent = new Intent(context, WorkoutCourseActivity.class);
        intent.putExtra(ARG_COURSE, WorkoutCourseId.create(course));
        return intent;
    }

    private WorkoutCourseData mCourseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState != null) {
            setCourseData((WorkoutCourseData) savedInstanceState.getParcelable(ARG_COURSE));
        }
        // A fetch happens only when nothing was restored; a failed fetch is only logged, so the
        // container stays empty.
        if (getCourseData() == null) {
            getSpiceManager().execute(
                    new GetCourseDataRequest(((WorkoutCourseReference) getIntent().getParcelableExtra(
                            ARG_COURSE))), mDataListener);
        }
    }

    /**
     * A null argument clears the data and leaves the title unchanged; otherwise the value kept is
     * the result of associate(), not the argument itself.
     */
    public void setCourseData(WorkoutCourseData data) {
        if (data != null) {
            setTitle(data.title());
        }
        mCourseData = (data != null) ? data.associate() : null;
    }

    public WorkoutCourseData getCourseData() {
        return mCourseData;
    }

    private RequestListener<WorkoutCourseData> mDataListener = new RequestListener<WorkoutCourseData>() {
        @Override
        public void onRequestFailure(SpiceException spiceException) {
            Log.e(TAG, "exception loading course data", spiceException);
        }

        @Override
        public void onRequestSuccess(WorkoutCourseData course) {
            setCourseData(course);
            // replace rather than add, so a second successful load swaps out the fragment instead
            // of stacking another one.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, WorkoutCourseMenuFragment.create(), WorkoutMarketFragment.TAG)
                    .commit();
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ARG_COURSE, mCourseData);
    }
}
