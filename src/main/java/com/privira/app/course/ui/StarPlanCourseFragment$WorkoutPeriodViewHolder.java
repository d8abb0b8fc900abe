package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.course.WorkoutPeriodEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;

class StarPlanCourseFragment$WorkoutPeriodViewHolder extends BaseViewHolder {

    @Bind(R.id.imageView)
    ImageView imageView;

    @Bind(R.id.textViewTitle)
    TextView textViewTitle;

    @Bind(R.id.textViewDes)
    TextView textViewDes;

    final StarPlanCourseFragment fragment;

    @Override
    public final void bind(final Object mItem, final int position) {
        // Only WorkoutPeriodEntity items may reach this holder; any other type fails the cast.
        final WorkoutPeriodEntity entity = (WorkoutPeriodEntity) mItem;
        ImageLoader.loadRoundedImage(fragment.getContext(), imageView, entity.getCoverUrl(), 3);
        textViewTitle.setText(entity.getName());
        textViewDes.setText(entity.getLabel());
        // The listener is recreated on each bind so that a recycled row acts on the period it now
        // shows.
        itemView.setOnClickListener(new WorkoutPeriodClickListener(this, entity));
    }

    public StarPlanCourseFragment$WorkoutPeriodViewHolder(StarPlanCourseFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_plan_course, parent, false));
        this.fragment = fragment;
    }
}
