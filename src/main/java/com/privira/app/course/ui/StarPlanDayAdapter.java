/*
 * Supplies the day screen's list. The rows come straight from the fragment's items list, and each
 * row's holder is chosen by the item's class through the factories registered in the constructor.
 * Items and count are read live on every call, so any change to that list needs a matching notify
 * call on this adapter.
 */
package com.privira.app.course.ui;

import com.privira.app.course.star.CommentHeaderItem;
import com.privira.app.course.star.StarPlanFootItem;
import com.privira.app.course.star.StarPlanItem;
import com.privira.app.course.star.WorkoutSetItem;
import com.privira.app.entity.course.CourseCommentEntity;
import com.privira.app.entity.extra.StringParcelable;
import com.privira.app.foundation.RecyclerListAdapter;

final class StarPlanDayAdapter extends RecyclerListAdapter {
    final StarPlanDayFragment fragment;

    StarPlanDayAdapter(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
        // Each item class maps to one factory, so a String item and a StringParcelable item get
        // different holders.
        registerFactory(RecyclerListAdapter.ItemHeader.class, new MainViewHolderFactory(this));
        registerFactory(StarPlanDaySingleItem.class, new SinglePlanViewHolderFactory(this));
        registerFactory(StarPlanDayHeaderItem.class, new SinglePlanDesViewHolderFactory(this));
        registerFactory(StringParcelable.class, new LabelViewHolderFactory(this));
        registerFactory(StarPlanDayParams.class, new GroupTitleViewHolderFactory(this));
        registerFactory(WorkoutSetItem.class, new WorkoutViewHolderFactory(this));
        registerFactory(WorkoutExpItem.class, new WorkoutExpViewHolderFactory(this));
        registerFactory(StarPlanItem.class, new RecommendViewHolderFactory(this));
        registerFactory(CommentHeaderItem.class, new CommentHeaderViewHolderFactory(this));
        registerFactory(CourseCommentEntity.class, new CourseCommentViewHolderFactory(this));
        registerFactory(StarPlanFootItem.class, new StarPlanFootViewHolderFactory(this));
        registerFactory(String.class, new StringViewHolderFactory(this));
        registerFactory(SpaceItem.class, new SpaceViewHolderFactory(this));
    }

    @Override
    public final Object getItem(final int position) {
        // position must lie between 0 and items.size() - 1.
        return this.fragment.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }
}
