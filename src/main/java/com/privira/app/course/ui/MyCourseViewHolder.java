/*
 * One row of a course list. The constructor inflates the row from the fragment's context and makes
 * the whole row clickable. bind fills in the cover, name and duration and then a progress line
 * whose wording depends on the course type. The course from the last bind is kept so that a click
 * can notify an optional listener and then hand the course's navigation intent to the fragment's
 * subscribe call.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.CourseNavigator;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.stopwatch.TimeFormatter;

public class MyCourseViewHolder extends BaseViewHolder implements View.OnClickListener {

    private BaseFragment adapter;

    /**
     * The row is inflated against parent without attaching, and the hosting fragment supplies both
     * the context and the subscribe call used on click.
     */
    public MyCourseViewHolder(ViewGroup parent, BaseFragment adapter) {
        super(LayoutInflater.from(adapter.getContext()).inflate(R.layout.item_my_course, parent, false));
        this.adapter = adapter;
        context = this.adapter.getContext();
        itemView.setOnClickListener(this);
    }

    @Bind(R.id.imageViewPre) ImageView imageViewPre;
    @Bind(R.id.textViewTitle) TextView textViewTitle;
    @Bind(R.id.textViewDuration) TextView textViewDuration;
    @Bind(R.id.textViewCount) TextView textViewCount;
    /**
     * Set by each bind; null if the row is clicked before any bind.
     */
    private CourseEntity course;

    Context context;

    public CourseClickListener clickListener;

    @Override
    public final void bind(Object item, int position) {
        CourseEntity course = this.course = (CourseEntity) item;
        ImageLoader.loadRoundedImage(context, imageViewPre, course.coverImageUrl(), 1);
        textViewTitle.setText(course.name());
        // Shown again on every bind because the plan branch below hides it and rows are reused.
        textViewDuration.setVisibility(View.VISIBLE);
        textViewDuration.setText(TimeFormatter.INSTANCE.toMinutes(course.duration()) + "分钟");
        // Without progress the count line is hidden. With progress, single and single_plan show a
        // completion count, plan hides the duration and counts workoutProgress entries (0 when
        // that list is null), and any other type shows the current index out of course.count().
        CourseProgressEntity progressEntity = course.courseProgress();
        if (progressEntity != null) {
            textViewCount.setVisibility(View.VISIBLE);
            if ("single".equals(course.courseType()) || "single_plan".equals(course.courseType())) {
                textViewCount.setText(context.getString(R.string.course_complete_times, progressEntity.realCount()));
            } else if ("plan".equals(course.courseType())) {
                textViewDuration.setVisibility(View.GONE);
                textViewCount.setText(context.getString(R.string.course_complete_single_days, progressEntity.workoutProgress() == null ? 0 : progressEntity.workoutProgress().size()));
            } else {
                textViewCount.setText(context.getString(R.string.course_complete_days, progressEntity.getCurrentIndex(), course.count()));
            }
        } else {
            textViewCount.setVisibility(View.GONE);
        }
    }

    /**
     * The optional listener runs first; the intent is then resolved and subscribed through the
     * fragment whether or not a listener is set.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(course);
        }
        adapter.subscribe(CourseNavigator.resolveIntent(v.getContext(), course), new MyCourseSubscriber(this, context));
    }

}
