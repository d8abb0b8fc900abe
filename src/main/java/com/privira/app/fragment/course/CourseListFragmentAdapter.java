/*
 * Serves one of the fragment's two course lists, chosen by type: 0 picks customCourses and any
 * other value picks recommendCourses. CourseEntity rows come from the factory registered here.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class CourseListFragmentAdapter extends RecyclerListAdapter {

    final CourseListFragment fragment;

    CourseListFragmentAdapter(CourseListFragment fragment) {
        this.fragment = fragment;
        registerFactory(CourseEntity.class, new CourseListItemViewHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
            // Both methods read type at call time with the same test, so type 2 behaves like type
            // 1 and uses recommendCourses.
            return fragment.type==0? fragment.customCourses.get(position): fragment.recommendCourses.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.type==0? fragment.customCourses.size(): fragment.recommendCourses.size();
    }
}
