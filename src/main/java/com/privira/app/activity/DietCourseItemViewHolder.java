/*
 * Shows one plain course row in the diet course list, with its title, introduction and cover
 * image. bind stores the course as the row view's tag and a tap hands that tag to the activity's
 * bindCourse, so a click always follows the course the recycled row was last bound to.
 */
package com.privira.app.activity;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.diet.entity.DietCourseEntitiy;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;

final class DietCourseItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    public DietCourseItemViewHolder(BaseDietCourseActivity activity, ViewGroup parentView) {
        // The row is inflated unattached, since the RecyclerView adds it to parentView itself.
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_diet_course, parentView, false));
    }

    private DietCourseItemViewHolder(BaseDietCourseActivity activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        nameView = (TextView) itemView.findViewById(R.id.dietCourseName);
        descView = (TextView) itemView.findViewById(R.id.dietCourseDesc);
        coverView = (ImageView) itemView.findViewById(R.id.dietCourseIV);
        itemView.setOnClickListener(this);
    }

    final BaseDietCourseActivity activity;
    private TextView nameView, descView;
    private ImageView coverView;

    @Override
    public void bind(@NonNull Object object, int position) {
        DietCourseEntitiy course = (DietCourseEntitiy) object;
        // Only bind sets the tag, so a tap before the first bind would pass null to bindCourse.
        itemView.setTag(course);
        this.nameView.setText(course.getTitle());
        this.descView.setText(course.getIntroduction());
        ImageLoader.loadImage(activity.activity, this.coverView, course.getCoverImage(), 1);
    }

    @Override
    public void onClick(View v) {
        activity.bindCourse((DietCourseEntitiy) v.getTag());
    }
}
