/*
 * Shows the workouts of one course in a vertical list. newInstance packs the course and a count
 * into arguments, and onCreate reads them back, creates empty lists and starts a
 * course-with-progress load. Its CourseLoadSubscriber fills course, workouts, courseProgress and
 * currentIndex, then fires the statistics and course requests. The package-private fields are
 * shared state that those callbacks, WorkoutAdapter and the view holders read and write, so
 * onCreate must run before any of them.
 */
package com.privira.app.fragment.course;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.activity.course.CourseProgressActivity;
import com.privira.app.course.CourseManager;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.StatisticsCourseWorkoutEntity;
import com.privira.app.entity.course.StatisticsWorkoutEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public final class CourseDetailFragment extends BaseSwipeListFragment {

    /**
     * Serves as the log tag for RestartCourseSubscriber and as the prefix of the argument keys
     * below.
     */
    static final String TAG = CourseProgressActivity.class.getSimpleName() + ".TAG";

    private static final String ARG_COURSE = TAG + ".arg_ccouse";

    private static final String ARG_COUNT = TAG + ".count";

    int count;

    CourseEntity course;

    /**
     * WorkoutAdapter reads its size and items directly. CourseLoadSubscriber may replace the list
     * object, and CourseCallback refills it in place.
     */
    List<WorkoutEntity> workouts;

    CourseManager courseManager;
    CourseProgressEntity courseProgress;
    /**
     * Starts at 0 when there is no progress record, and CourseLoadSubscriber resets it to 0 once
     * it reaches the workout count.
     */
    int currentIndex;

    RequestListener<StatisticsCourseWorkoutEntity> statisticsCallback = new StatisticsSubscriber(this);

    List<StatisticsWorkoutEntity> statistics;

    RequestListener<CourseEntity> courseCallback = new CourseCallback(this);

    /**
     * Starts at -1, and WorkoutSetViewHolder uses it as the index into workouts when a cover is
     * tapped.
     */
    int selectedIndex = -1;

    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    public static CourseDetailFragment newInstance(CourseEntity course, int count) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_COURSE, course);
        args.putInt(ARG_COUNT, count);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_recycler_list, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must come from newInstance, since getArguments() returns null for a
        // fragment built without them and this line would then throw.
        course = bundle.getParcelable(CourseDetailFragment.ARG_COURSE);
        count = bundle.getInt(CourseDetailFragment.ARG_COUNT);

        courseManager = CourseManager.getInstance();
        workouts = new ArrayList<>();
        statistics = new ArrayList<>();
        preferences = AppPreferences.INSTANCE.getCourseStatusPrefs();
        preferencesEditor = preferences.edit();
        // course.id() here comes from the argument copy, and the subscriber later replaces course
        // with the loaded entity.
        subscribe(courseManager.loadCourseWithProgress(course.id()),
                new CourseLoadSubscriber(this, getActivity(), getString(R.string.loading)));
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter reads workouts directly, so list changes appear only after
        // notifyDataSetChanged.
        return new WorkoutAdapter(this);
    }
}
