/*
 * Recycler adapter for the course home list whose rows come straight from the fragment's items
 * list. The constructor pairs each item class the fragment places in items with the factory that
 * builds its row.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListAdapter.ItemHeader;
import com.privira.app.foundation.RecyclerListAdapter.ItemFooter;

final class CourseHomeAdapter extends RecyclerListAdapter {
    final CourseHomeFragment fragment;

    CourseHomeAdapter(CourseHomeFragment fragment) {
        super();
        this.fragment = fragment;

        // The header factory hands back the fragment's existing header view holder instead of
        // inflating a new one.
        registerFactory(ItemHeader.class, new ItemHeaderViewHolderFactory(this));
        registerFactory(CourseSectionHeader.class, new CourseLabelViewHolderFactory(this));
        // Both footer classes get a CustomCourseAdapter row: custom section footers over
        // customCourses, recommend section footers over recommendCourses.
        registerFactory(CustomSectionFooter.class, new CourseListViewHolderFactory(this));
        registerFactory(RecommendSectionFooter.class, new CourseScheduleViewHolderFactory(this));
        registerFactory(ItemFooter.class, new CourseFooterViewHolderFactory(this));

    }

    @Override
    public Object getItem(int position) {
       // The fragment's items list is read live on every call, so position must fall within its
       // current size.
       Object item = fragment.items.get(position);
        return !(item instanceof CourseEntity) ? fragment.items.get(position) : item;
    }

    @Override
    public int getItemCount() {
        return fragment.items.size();
    }
}
