/*
 * Shows the banner row at the top of the diet course list with the first course's title and cover
 * image. bind puts the wrapped course on the row view as its tag, and a tap reads that tag back
 * and passes it to the activity's bindCourse, so a recycled row acts on the course it currently
 * shows.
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

final class DietCourseHeaderViewHolder extends BaseViewHolder implements View.OnClickListener {


    public DietCourseHeaderViewHolder(BaseDietCourseActivity activity, ViewGroup parentView) {
        // Inflated unattached because the RecyclerView attaches rows itself; parentView only
        // supplies layout parameters.
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_diet_course_header, parentView, false));
    }

    private DietCourseHeaderViewHolder(BaseDietCourseActivity activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        titleView = (TextView) itemView.findViewById(R.id.bannerTitle);
        imageView = (ImageView) itemView.findViewById(R.id.bannerIV);
        playView = (ImageView) itemView.findViewById(R.id.bannerPlay);
        itemView.setOnClickListener(this);
    }

    final BaseDietCourseActivity activity;
    private TextView titleView;
    private ImageView imageView;
    private ImageView playView;

    @Override
    public void bind(@NonNull Object object, int position) {
        BaseDietCourseActivity.WrapDietCourseEntity entity = (BaseDietCourseActivity.WrapDietCourseEntity) object;
        // The tag holds the inner DietCourseEntitiy, not the wrapper, because onClick casts it to
        // that type.
        itemView.setTag(entity.entity);
        this.titleView.setText(entity.entity.getTitle());
        ImageLoader.loadImage(activity.activity, this.imageView, entity.entity.getCoverImage(), 1);
    }

    @Override
    public void onClick(View v) {
        activity.bindCourse((DietCourseEntitiy) v.getTag());
    }
}
