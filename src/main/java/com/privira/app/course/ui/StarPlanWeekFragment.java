/*
 * Shows one period of a course: a header with the period's cover, name and description, then one
 * row per workout with its day number, exercise count, duration and completion mark. After the
 * views are ready, it updates the join button and loads the course detail. The detail is mapped
 * through WeekCourseMapper and WorkoutToItemMapper into a list, and showWorkouts rebuilds items
 * with the header first. The join button is visible only while the course is not subscribed, and
 * it opens a subscribe dialog that is given a WeekReloadRunnable. A RESULT_OK from any started
 * activity is passed to the host activity, which then finishes.
 */
package com.privira.app.course.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.course.CourseManager;
import com.privira.app.event.EventPoster;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutPeriodEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.RequestCodeGenerator;
import com.privira.app.view.FolderTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

    /**
     * Position of the period within the course, received under the periodIndex argument.
     */
    @FragmentArg
    @InstanceState
    protected int periodIndex;

    @ViewById
    View actionButton;

    /**
     * Created in onCreate, which runs before the views are set up, so it exists by the time
     * showWorkouts fills it.
     */
    ArrayList<Object> items;

    CourseEntity course;

    /**
     * showWorkouts and the header both read its label, name, description and cover, so it must be
     * set before either runs.
     */
    WorkoutPeriodEntity period;

    // The header item comes first, followed by the workouts of the period.
    static void showWorkouts(StarPlanWeekFragment fragment, List list) {
        // Replaces the blank title set in setupViews with the period label once the data arrives.
        fragment.getActivity().setTitle(fragment.period.getLabel());
        fragment.items.clear();
        // The HEADER marker at index 0 shifts the workouts down by one, so a workout's adapter
        // position equals its day number: the first workout is at position 1 and is day 1.
        fragment.items.add(RecyclerListAdapter.HEADER);
        fragment.items.addAll(list);
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
    }

    static void joinCourse(StarPlanWeekFragment fragment) {
        // The dialog receives the course and a WeekReloadRunnable bound to this fragment.
        StarPlanSubscribeDialogs.showSubscribeDialog(fragment, fragment.course, new WeekReloadRunnable(fragment));
    }

    static void refreshActionButton(StarPlanWeekFragment fragment) {
        fragment.updateActionButton();
    }

    public static Intent newIntent(Context context, String packageId, int periodIndex) {
        StarPlanWeekFragmentBuilder builder = StarPlanWeekFragment_.builder();
        // The packageId parameter is stored under the courseId key, next to periodIndex.
        builder.args().putString("courseId", packageId);
        builder.args().putInt("periodIndex", periodIndex);
        return SimpleSingleFragmentActivity.newIntent(context, StarPlanWeekFragment_.class, builder.args());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Runs before the load, so the button's state does not wait for the network.
        updateActionButton();
        loadWorkouts();
        EventPoster.cacheSubscriber(this, new WeekRefreshEventHandler(this));
    }

    private void updateActionButton() {
        // Subscribed courses hide the button; otherwise it is shown with a fresh listener, so
        // calling this again after joining hides it.
        if (CourseManager.getInstance().isSubscribed(courseId)) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new WeekActionClickListener(this));
        }
    }

    final void loadWorkouts() {
        // Only the course detail is loaded here, with no progress. first takes one emission and
        // toList hands all mapped items at once to WeekCourseSubscriber.
        subscribe(CourseManager.getInstance().loadCourseDetail(courseId)
                .first()
                .flatMap(new WeekCourseMapper(this))
                .map(new WorkoutToItemMapper(this)).toList(),
                new WeekCourseSubscriber(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is forwarded, whatever the request code, and the host screen then closes.
        if (resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Row holder for one WorkoutItem; relax days are shown disabled, and other workouts show their
     * details.
     */
    static class DayViewHolder extends BaseViewHolder {
        final StarPlanWeekFragment fragment;
        @Bind(R.id.textViewTitle)
         TextView textViewTitle;
        @Bind(R.id.textViewSubTitle)
         TextView textViewSubTitle;
        @Bind(R.id.textViewStatus)
         TextView textViewStatus;
        @Bind(R.id.rightArrow)
         View rightArrow;

         public DayViewHolder(StarPlanWeekFragment fragment, @NonNull ViewGroup parent)
        {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.star_plan_item_day, parent, false));
            this.fragment = fragment;
        }

         @Override
         public final void bind(Object object, int position)
        {
            WorkoutItem item = (WorkoutItem) object;
            object = item.workout;
            if ("relax".equals(((WorkoutEntity)object).scheduleType())) {
                this.textViewTitle.setText("休息日");
                // Position doubles as the day number, so the first workout, at position 1 after
                // the header, reads 第1天.
                this.textViewSubTitle.setText(String.format(Locale.US, "第%d天", new Object[] { Integer.valueOf(position) }));
                this.rightArrow.setVisibility(View.GONE);
                // A disabled view does not perform its click, so the listener attached below has
                // no effect on relax days.
                this.itemView.setEnabled(false);
            }
            else
            {
                this.textViewTitle.setText(((WorkoutEntity)object).name());
                Locale locale = Locale.US;
                Object[] args = new Object[3];
                args[0] = Integer.valueOf(position);
                args[1] = ((WorkoutEntity)object).count();
                TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                args[2] = timeFormatter.toMinutes(((WorkoutEntity)object).duration());
                // For example, position 3, a count of 8 and a duration formatted as 12 give "第3天
                // 8个动作    12分钟". count fills the %d and toMinutes fills the %s.
                this.textViewSubTitle.setText(String.format(locale, "第%d天    %d个动作    %s分钟", args));
                this.rightArrow.setVisibility(View.VISIBLE);
                this.itemView.setEnabled(true);
            }
            // Both branches set the visibility, so a recycled row never keeps a stale completion
            // mark.
            if (item.complete) {
                this.textViewStatus.setVisibility(View.VISIBLE);
            } else {
                this.textViewStatus.setVisibility(View.GONE);
            }
            // The listener gets the workout and its position, which is also its day number.
            this.itemView.setOnClickListener(new DayItemClickListener(this, (WorkoutEntity)object, position));
        }
    }

    /**
     * Holder for the list's first row; it reads from the fragment's period instead of the bound
     * item, which is only the HEADER marker.
     */
    static class HeaderViewHolder extends BaseViewHolder {
          final StarPlanWeekFragment fragment;
        @Bind(R.id.imageView)
         ImageView imageView;
        @Bind(R.id.textViewTitle)
         TextView textViewTitle;
        @Bind(R.id.textViewDescription)
         FolderTextView textViewDescription;

         public HeaderViewHolder(StarPlanWeekFragment fragment, @NonNull ViewGroup parent)
        {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.star_plan_week_header, parent, false));
            this.fragment = fragment;
        }

         @Override
         public final void bind(Object object, int position)
        {
            ImageLoader.loadImage(this.fragment.getContext(), this.imageView, this.fragment.period.getCoverUrl(), 0);
            this.textViewTitle.setText(this.fragment.period.getName());
            this.textViewDescription.setText(this.fragment.period.getDescription());
        }
    }
}
