package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseHomeCategoryEntity;
import com.privira.app.entity.extra.StringParcelable;
import com.privira.app.foundation.RecyclerListAdapter;

final class CourseMarketAdapter extends RecyclerListAdapter {

    final CourseMarketHomeFragment fragment;

    CourseMarketAdapter(CourseMarketHomeFragment fragment2) {
        super();
        fragment = fragment2;
        register(TOP_ITEM, new StarPlanViewHolderFactory(this));
        register(CourseMarketHomeFragment$RecommendCourseType.class, new RecommendCourseTypeViewHolderFactory(this));
        register(StringParcelable.class, new LabelViewHolderFactory(this));
        register(CourseHomeCategoryEntity.class, new CategoryViewHolderFactory(this));
        register(BOTTOM_ITEM, new AllCategoryHolderFactory(this));
    }

    @Override
    public final Object getItem(int i) {
        return fragment.items.get(i);
    }

    @Override
    public final int getItemCount() {
        return fragment.items.size();
    }
}
