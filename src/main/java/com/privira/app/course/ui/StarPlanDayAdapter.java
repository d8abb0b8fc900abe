package com.privira.app.course.ui;

import com.privira.app.course.star.CommentHeaderItem;
import com.privira.app.course.star.StarPlanFootItem;
import com.privira.app.course.star.StarPlanItem;
import com.privira.app.course.star.WorkoutSetItem;
import com.privira.app.entity.course.CourseCommentEntity;
import com.privira.app.entity.extra.StringParcelable;
import com.privira.app.foundation.RecyclerListAdapter;

/**
 * Maps each item class to its own view holder factory. Any item in the fragment's list whose class
 * is not registered here has no factory.
 */
final class StarPlanDayAdapter extends RecyclerListAdapter {
    final StarPlanDayFragment fragment;

    StarPlanDayAdapter(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
        register(RecyclerListAdapter.ItemHeader.class, new MainViewHolderFactory(this));
        register(StarPlanDaySingleItem.class, new SinglePlanViewHolderFactory(this));
        register(StarPlanDayHeaderItem.class, new SinglePlanDesViewHolderFactory(this));
        register(StringParcelable.class, new LabelViewHolderFactory(this));
        register(StarPlanDayParams.class, new GroupTitleViewHolderFactory(this));
        register(WorkoutSetItem.class, new WorkoutViewHolderFactory(this));
        register(WorkoutExpItem.class, new WorkoutExpViewHolderFactory(this));
        register(StarPlanItem.class, new RecommendViewHolderFactory(this));
        register(CommentHeaderItem.class, new CommentHeaderViewHolderFactory(this));
        register(CourseCommentEntity.class, new CourseCommentViewHolderFactory(this));
        register(StarPlanFootItem.class, new StarPlanFootViewHolderFactory(this));
        register(String.class, new StringViewHolderFactory(this));
        register(SpaceItem.class, new SpaceViewHolderFactory(this));
    }

    @Override
    public final Object getItem(final int position) {
        return this.fragment.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }
}
