/*
 * Adapter for the course market list. It reads items from the fragment's items list and registers
 * one holder factory per item class: the list header, recommended course types, string labels,
 * categories and the list footer. Each factory receives this adapter so its holders can reach the
 * fragment.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseHomeCategoryEntity;
import com.privira.app.entity.extra.StringParcelable;
import com.privira.app.foundation.RecyclerListAdapter;

final class CourseMarketAdapter extends RecyclerListAdapter {

    final CourseMarketHomeFragment fragment;

    CourseMarketAdapter(CourseMarketHomeFragment fragment) {
        super();
        this.fragment = fragment;
        registerFactory(RecyclerListAdapter.ItemHeader.class, new StarPlanViewHolderFactory(this));
        registerFactory(CourseMarketHomeFragment.RecommendCourseType.class, new RecommendCourseTypeViewHolderFactory(this));
        registerFactory(StringParcelable.class, new LabelViewHolderFactory(this));
        registerFactory(CourseHomeCategoryEntity.class, new CategoryViewHolderFactory(this));
        registerFactory(RecyclerListAdapter.ItemFooter.class, new AllCategoryHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.items.size();
    }
}
