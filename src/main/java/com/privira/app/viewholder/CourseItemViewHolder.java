/*
 * Row holder for a course card. bind fills in the title and cover, shows duration or count text
 * depending on the course type and, when the course has progress, a completion line. A click
 * notifies the optional listener and then opens the course through the hosting BaseActivity.
 */
package com.privira.app.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.course.CourseNavigator;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.view.PicassoView;

public class CourseItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    @Bind(R.id.textViewTitle) TextView textViewTitle;
    @Bind(R.id.textViewDuration) TextView textViewDuration;
    @Bind(R.id.imageViewPre) PicassoView imageViewPre;
    @Bind(R.id.textViewCount) TextView textViewCount;
    /**
     * Taken from the parent in the public constructor; onClick casts it to BaseActivity, so it
     * must be one.
     */
    Context context;
    private CourseEntity courseEntity;
    public CourseEntityClickListener clickListener;

    @Override
    public final void bind(Object data, int position) {
        CourseEntity item = (CourseEntity) data;
        courseEntity = item;
        ImageLoader.loadRoundedImage(context, imageViewPre, courseEntity.coverImageUrl(), 1);
        textViewTitle.setText(item.name());
        // Visibility is set again on every bind because a recycled holder may have had the view
        // hidden by the plan branch below.
        textViewDuration.setVisibility(View.VISIBLE);
        // The "single" and "single_plan" types show the duration in minutes; every other type
        // shows the item count.
        if (courseEntity.courseType().equals("single") || courseEntity.courseType().equals("single_plan")) {
            textViewDuration.setText(TimeFormatter.INSTANCE.toMinutes(item.duration()) + "");
        } else {
            textViewDuration.setText(item.count() + "");
        }
        CourseProgressEntity progress = courseEntity.courseProgress();
        if (progress != null) {
            textViewCount.setVisibility(View.VISIBLE);
            // For "plan" the duration is hidden and the count line shows the number of workout
            // progress entries, 0 when the list is null (e.g. 3 entries gives 3). Other non-single
            // types show the current index against the course count.
            if ("single".equals(courseEntity.courseType()) || "single_plan".equals(courseEntity.courseType())) {
                textViewCount.setText(context.getString(R.string.course_complete_times, progress.realCount()));
            } else if ("plan".equals(courseEntity.courseType())) {
                textViewDuration.setVisibility(View.GONE);
                textViewCount.setText(context.getString(R.string.course_complete_single_days,
                        progress.workoutProgress() == null ? 0 : progress.workoutProgress().size()));
            } else {
                textViewCount.setText(context.getString(R.string.course_complete_days, progress.getCurrentIndex(), courseEntity.count()));
            }
        } else {
            // Without progress the count line is hidden, which also covers recycled rows that
            // showed one.
            textViewCount.setVisibility(View.GONE);
        }
    }

    public CourseItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commend_course, parent, false));
        // Set after the delegated constructor runs; no bind or click can use it before this
        // constructor returns.
        context = parent.getContext();
    }

    private CourseItemViewHolder(@NonNull View viewLayout) {
        super(viewLayout);
        // ButterKnife fills the four @Bind fields before the row's click listener is set.
        ButterKnife.bind(this, viewLayout);
        viewLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is optional; the course opens whether or not it is set.
        if (clickListener != null) {
            clickListener.onClick(courseEntity);
        }
        ((BaseActivity) context).subscribeObservable(
                CourseNavigator.resolveIntent(view.getContext(), courseEntity),
                new CourseItemActivityCallback(this, context));
    }
}
