package com.privira.app.activity.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.event.EventPoster;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.request.SelectedCourseRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All courses of the market, under the row of filter choices; the courses are the ones matching
 * the chosen filter tags (all of them when none is chosen).
 */
public class CourseMarketFragment extends BaseSwipeListFragment {

    List<Object> items = new ArrayList<>();
    ChooseTagViewHolder filterViews;
    /**
     * Filter tags sent with the query; empty means every course.
     */
    ArrayList<String> tags = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventPoster.cacheSubscriber(this, new CourseFilterTagsListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadCourses();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new CourseListAdapter(this);
    }

    @Override
    public RefreshController createPagingListener() {
        return new CourseRefreshCallback(this);
    }

    final void loadCourses() {
        SelectedCourseRequest request = new SelectedCourseRequest(tags);
        getSpiceManager().execute(request, request.getCacheKey(), DurationInMillis.ALWAYS_EXPIRED,
                new CourseListCallback(this));
    }

    // The filter row comes first, then the courses.
    final void handleNewItems(CourseEntity[] courses) {
        items.clear();
        items.add(RecyclerListAdapter.HEADER);
        if (courses != null) {
            Collections.addAll(items, courses);
        }
        adapter.notifyDataSetChanged();
    }

    final boolean isListEmpty() {
        return items.size() <= 1;
    }
}
