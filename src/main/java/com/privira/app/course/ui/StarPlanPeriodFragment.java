/*
 * Lists the periods of one course and is hosted by a translucent container activity. After the
 * views are ready, it loads the course, with progress when the user is subscribed, and maps each
 * element to a PeriodItem holding completed and total workout counts. It collects the items into
 * one list and hands it to showPeriods, which replaces items and refreshes the adapter. The static
 * helpers let companion classes reach this fragment's state and methods. A RESULT_OK from any
 * started activity is passed to the host activity, which then finishes.
 */
package com.privira.app.course.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.activity.FragmentTranslucentContainerActivity;
import com.privira.app.course.CourseManager;
import com.privira.app.event.EventPoster;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutPeriodEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.util.RequestCodeGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EFragment
public class StarPlanPeriodFragment extends BaseSwipeListFragment {

    static final int REQUEST_CODE = RequestCodeGenerator.nextRequestCode();

    @FragmentArg
    @InstanceState
    protected String courseId;

    @ViewById
    protected Toolbar toolbar;

    /**
     * createPeriodItem reads this course's progress, so it must be non-null before items are
     * mapped.
     */
    CourseEntity course;

    /**
     * Rows shown by the adapter; showPeriods replaces their whole contents.
     */
    List<Object> items = new ArrayList<>();

    // Builds a list item with the counts of completed and scheduled (non-relax) workouts of the period.
    static PeriodItem createPeriodItem(StarPlanPeriodFragment fragment, WorkoutPeriodEntity period) {
        PeriodItem item = new PeriodItem();
        item.period = period;
        CourseProgressEntity progress = fragment.course.courseProgress();
        // Without progress, both counts keep the defaults of a new PeriodItem.
        if (progress != null) {
            // Only the total skips relax workouts, while completion is checked for every workout
            // id. For example, 4 workouts with 1 relax day and 2 completed trained days give total
            // 3 and completed 2.
            int completedCount = 0;
            int totalCount = 0;
            for (WorkoutEntity workout : period.getWorkouts()) {
                if (!"relax".equals(workout.scheduleType())) {
                    totalCount++;
                }
                completedCount = progress.isWorkoutComplete(workout.id()) ? completedCount + 1 : completedCount;
            }
            item.totalCount = totalCount;
            item.completedCount = completedCount;
        }
        return item;
    }

    static void reloadPeriods(StarPlanPeriodFragment fragment) {
        fragment.loadPeriods();
    }

    static void showPeriods(StarPlanPeriodFragment fragment, List list) {
        // Clearing first means a reload replaces the rows instead of appending to them; the list
        // holds the PeriodItems produced by the mapping chain.
        fragment.items.clear();
        fragment.items.addAll(list);
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
    }

    public static Intent newIntent(Context context, String courseId) {
        // The arguments are built for StarPlanPeriodFragment_ and hosted in a translucent
        // container activity; the key must match the courseId argument.
        StarPlanPeriodFragmentBuilder builder = StarPlanPeriodFragment_.builder();
        builder.args().putString("courseId", courseId);
        return FragmentTranslucentContainerActivity.createTranslucentIntent(context, StarPlanPeriodFragment_.class, builder.args());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_star_plan_period, container, false);
    }

    @AfterViews
    protected final void setupViews() {
        loadPeriods();
        toolbar.setTitle("训练计划");
        toolbar.setNavigationIcon(R.drawable.ic_close_black);
        // Registers a PeriodShareListener for this fragment through EventPoster once the views
        // exist.
        EventPoster.cacheSubscriber(this, new PeriodShareListener(this));
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new PeriodAdapter(this);
    }

    private void loadPeriods() {
        // Subscribed users get the course with progress so that rows can show completion, and
        // others get only the detail. first takes a single emission. PeriodCourseMapper flat-maps
        // it to elements, PeriodToItemMapper converts each one, and toList delivers them together
        // to PeriodCourseSubscriber.
        subscribe((CourseManager.getInstance().isSubscribed(courseId)
                        ? CourseManager.getInstance().loadCourseWithProgress(courseId)
                        : CourseManager.getInstance().loadCourseDetail(courseId))
                        .first().flatMap(new PeriodCourseMapper(this)).map(new PeriodToItemMapper(this)).toList(),
                new PeriodCourseSubscriber(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is forwarded, whatever the request code, so the host screen closes once a
        // screen opened from here reports success.
        if (resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Row holder for one PeriodItem; it keeps the fragment to check the subscription and to start
     * the period's screen.
     */
    static class PeriodViewHolder extends BaseViewHolder {
        final StarPlanPeriodFragment fragment;
        @Bind(R.id.textViewTitle)
         TextView textViewTitle;
        @Bind(R.id.textViewSubTitle)
         TextView textViewSubTitle;

         public PeriodViewHolder(StarPlanPeriodFragment fragment, @NonNull ViewGroup parent)
        {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.star_plan_item_oeriod, parent
                    , false));
            this.fragment = fragment;
        }

         @Override
         public final void bind(Object object, int position)
        {
            PeriodItem item = (PeriodItem) object;
            object = item.period;
            this.textViewTitle.setText(((WorkoutPeriodEntity)object).getName());
            // Subscribed courses show progress appended directly to the label, with no separator.
            // For example, a label and a count of 2 of 3 give the label followed by "2/3 训练已完成",
            // and Locale.US keeps the digits ASCII. Other courses show only the label.
            if (CourseManager.getInstance().isSubscribed(this.fragment.courseId)) {
                this.textViewSubTitle.setText(String.format(Locale.US, "%s%d/%d 训练已完成", new Object[] { ((WorkoutPeriodEntity)object).getLabel(), Integer.valueOf(item.completedCount), Integer.valueOf(item.totalCount) }));
            }
            else
                this.textViewSubTitle.setText(((WorkoutPeriodEntity)object).getLabel());
            // A new listener is created on each bind with the current position, so a recycled row
            // opens the period it now shows.
            this.itemView.setOnClickListener(new PeriodClickListener(this, position));
        }
    }
}
