/*
 * Feeds the course page's RecyclerView from the fragment's items list, picking a view holder
 * factory by each item's class. Seven item classes are registered, and each factory gets this
 * adapter so it can reach the fragment.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.course.star.CommentHeaderItem;
import com.privira.app.course.star.StarPlanFootItem;
import com.privira.app.course.star.StarPlanItem;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.course.CourseCommentEntity;
import com.privira.app.entity.course.WorkoutPeriodEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;

final class CourseAdapter extends RecyclerListAdapter {
    final StarPlanCourseFragment fragment;

    CourseAdapter(StarPlanCourseFragment fragment) {
        super();
        this.fragment = fragment;
        // Each registration maps one item class to the factory that builds its row;
        // AccessTokenHolder items get the overview row.
        this.registerFactory(AccessTokenHolder.class, new OverViewFactory(this));
        this.registerFactory(ProfileEntity.class, new CoachFactory(this));
        this.registerFactory(WorkoutPeriodEntity.class, new WorkoutPeriodFactory(this));
        this.registerFactory(StarPlanItem.class, new RecommendFactory(this));
        this.registerFactory(CourseCommentEntity.class, new CourseCommentFactory(this));
        this.registerFactory(StarPlanFootItem.class, new StarPlanCourseFootViewHolderFactory(this));
        this.registerFactory(CommentHeaderItem.class, new StarPlanCourseCommentHeaderViewHolderFactory(this));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return super.onCreateViewHolder(parent);
    }

    @Override
    public final Object getItem(int position) {
        // Reads straight from the fragment's list, so changes to that list appear once the adapter
        // is notified.
        return this.fragment.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }
}
