/*
 * Shows one of two swipe-refresh course lists, picked by the TYPE argument: 0 is the user's own
 * courses, 1 the recommended ones. CourseListRefreshTask loads data into customCourses or
 * recommendCourses through the subscriber classes, CourseEventListener edits customCourses on
 * course actions, and each of these paths ends in notifyCoursesChanged, which sorts the own list
 * by progress and redraws the adapter.
 */
package com.privira.app.fragment.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.event.EventPoster;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 我的课程、推荐课程列表
 */
public class CourseListFragment extends BaseSwipeListFragment {

    /**
     * Own courses with schedule-type ones left out; written by CustomCourseSubscriber and
     * CourseEventListener.
     */
    List<CourseEntity> customCourses = new ArrayList<>();

    /**
     * Recommended courses minus subscribed ones; while this is empty, a refresh calls
     * loadRecommendedCourses with true.
     */
    List<CourseEntity> recommendCourses = new ArrayList<>();

    /**
     * 0 for own courses, 1 for recommended; read once in onCreate, then checked by the refresh
     * task and notifyCoursesChanged.
     */
    int type;

    public static Intent createIntent(Context context, int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", type);
        return SimpleSingleFragmentActivity.newIntent(context, CourseListFragment.class, arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Needs the arguments built by createIntent; a missing TYPE reads as 0, the own-courses
        // list.
        type = arguments.getInt("TYPE");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(type==0){
            this.getActivity().setTitle(R.string.my_course_type_custom);
        } else if(type==1){
            this.getActivity().setTitle(R.string.course_type_recommend);
        }
        recyclerView.setPadding(recyclerView.getPaddingLeft(), ScreenMetrics.INSTANCE.dpToPx(8f), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        EventPoster.cacheSubscriber(this, new CourseEventListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if(type==0){
            StatisticReporter.reportPage("");
        }
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new CourseListFragmentAdapter(this);
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new CourseListRefreshTask(this);
    }

    // removes from courses every course that is also in excluded
    protected static List<CourseEntity> excludeCourses(List<CourseEntity> excluded, List<CourseEntity> courses) {
        // The list is changed in place and returned; matching uses equals, so every copy of an
        // excluded course goes. Example: excluded [A, B] and courses [A, C, A] give [C].
        Iterator<CourseEntity> iterator = courses.iterator();
        while (iterator.hasNext()) {
            CourseEntity course = iterator.next();
            for (CourseEntity other : excluded) {
                if (course.equals(other)) {
                    iterator.remove();
                    break;
                }
            }
        }

        return courses;
    }

    protected final void notifyCoursesChanged() {
        // Only the own-courses list is sorted; the adapter is then cast to RecyclerListAdapter, so
        // createAdapter must return one.
        if(type==0){
            sortCourses(customCourses);
        }
        ((RecyclerListAdapter)adapter).notifyDataSetChanged();
    }

    private synchronized void sortCourses(List<CourseEntity> entities) {
        Collections.sort(entities,new CourseProgressComparator(this));
    }

}
