/*
 * Adapts the fragment's shared course list for the horizontal row.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class CourseListAdapter extends RecyclerListAdapter {

    final CourseRecyclerHolder parent;

    CourseListAdapter(CourseRecyclerHolder parent) {
        super();
        this.parent = parent;
        Class klass = CourseEntity.class;
        // Maps CourseEntity items to the course card factory, which is the only factory registered
        // here.
        registerFactory(klass, new CourseItemHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        // Reads straight from fragment.courses on each call, so items and count follow the
        // fragment's current data.
        return parent.fragment.courses.get(position);
    }

    @Override
    public final int getItemCount() {
        return parent.fragment.courses.size();
    }
}
