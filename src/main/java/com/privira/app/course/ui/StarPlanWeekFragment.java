package com.privira.app.course.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.course.CourseManager;
import com.privira.app.event.EventPoster;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutPeriodEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.util.RequestCodeGenerator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EFragment
public class StarPlanWeekFragment extends BaseSwipeListFragment {

    static final int REQUEST_CODE = RequestCodeGenerator.nextRequestCode();

    @FragmentArg
    @InstanceState
    protected String courseId;

    @FragmentArg
    @InstanceState
    protected int periodIndex;

    @ViewById
    View actionButton;

    ArrayList<Object> items;

    CourseEntity course;

    WorkoutPeriodEntity period;

    // The header item comes first, followed by the workouts of the period.
    static void showWorkouts(StarPlanWeekFragment fragment, List list) {
        // period is expected to be set by the mapper before this runs; a null period would throw
        // here.
        fragment.getActivity().setTitle(fragment.period.getLabel());
        fragment.items.clear();
        // The header sits at adapter position 0, so workout positions start at 1.
        fragment.items.add(RecyclerListAdapter.HEADER);
        fragment.items.addAll(list);
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
    }

    static void joinCourse(StarPlanWeekFragment fragment) {
        StarPlanSubscribeDialogs.showSubscribeDialog(fragment, fragment.course, new WeekReloadRunnable(fragment));
    }

    static void refreshActionButton(StarPlanWeekFragment fragment) {
        fragment.updateActionButton();
    }

    /**
     * packageId is stored under "courseId", and the key must match the fragment argument.
     */
    public static Intent newIntent(Context context, String packageId, int periodIndex) {
        StarPlanWeekFragmentBuilder builder = StarPlanWeekFragment_.builder();
        builder.args().putString("courseId", packageId);
        builder.args().putInt("periodIndex", periodIndex);
        return SimpleSingleFragmentActivity.newIntent(context, StarPlanWeekFragment_.class, builder.args());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created in onCreate, so it exists before the adapter or loader uses it.
        items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new WeekAdapter(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_star_plan_week, container, false);
    }

    @AfterViews
    protected final void setupViews() {
        getActivity().setTitle("");
        recyclerView.setBackgroundResource(R.color.gray_f2f2f2);
        // The button is updated before loading so that it reflects the current subscription state
        // straight away.
        updateActionButton();
        loadWorkouts();
        EventPoster.cacheSubscriber(this, new WeekRefreshEventHandler(this));
    }

    private void updateActionButton() {
        if (CourseManager.getInstance().isSubscribed(courseId)) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            // Only courses that are not subscribed show the join button.
            actionButton.setOnClickListener(new WeekActionClickListener(this));
        }
    }

    final void loadWorkouts() {
        // Only the course detail is loaded here; completion flags come from the mapper.
        subscribe(CourseManager.getInstance().loadCourseDetail(courseId)
                .first()
                .flatMap(new WeekCourseMapper(this))
                .map(new WorkoutToItemMapper(this)).toList(),
                new WeekCourseSubscriber(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes this screen and passes OK up to the course screen.
        if (resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
