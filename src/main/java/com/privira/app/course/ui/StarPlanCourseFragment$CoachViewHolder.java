package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;

class StarPlanCourseFragment$CoachViewHolder extends BaseViewHolder {

    @Bind(R.id.imageView)
    ImageView imageView;

    @Bind(R.id.textViewDes)
    TextView textViewDes;

    final StarPlanCourseFragment fragment;

    @Override
    public final void bind(final Object mItem, final int position) {
        final ProfileEntity entity = (ProfileEntity) mItem;
        // bindCourse adds course.coach() as is, so a course without a coach yields a null row that
        // stays unbound.
        if (entity == null)
            return;
        ImageLoader.loadRoundedImage(fragment.getContext(), imageView, entity.getDescriptionImageUrl(), 1);
        textViewDes.setText(entity.getDescription());
        // A new listener is made on each bind so that a recycled holder opens the profile it
        // currently shows.
        imageView.setOnClickListener(new CoachProfileClickListener(this, entity));
    }

    public StarPlanCourseFragment$CoachViewHolder(StarPlanCourseFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_plan_coach, parent, false));
        this.fragment = fragment;
    }
}
