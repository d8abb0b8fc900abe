package com.privira.app.activity.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class CourseListAdapter extends RecyclerListAdapter {

    final CourseMarketFragment fragment;

    CourseListAdapter(CourseMarketFragment fragment) {
        this.fragment = fragment;
        // Header rows are matched by the ItemHeader class. Course rows are matched by their CourseEntity
        // class.
        registerFactory(RecyclerListAdapter.ItemHeader.class, new ChooseTagHolderFactory(this));
        registerFactory(CourseEntity.class, new CourseItemHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        // Items are read straight from the fragment's list, so positions and count always follow
        // its current contents.
        return fragment.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.items.size();
    }
}
