/*
 * Recycler adapter over the diet course activity's items list, which holds one header wrapper
 * followed by plain course entries.
 */
package com.privira.app.activity;

import com.privira.app.diet.entity.DietCourseEntitiy;
import com.privira.app.foundation.RecyclerListAdapter;

final class DietCourseAdapter extends RecyclerListAdapter {

    DietCourseAdapter(BaseDietCourseActivity activity) {
        this.activity = activity;
        // Factories are chosen by item class, so the WrapDietCourseEntity header gets
        // DietCourseHeaderFactory and each plain DietCourseEntitiy gets DietCourseItemFactory.
        registerFactory(BaseDietCourseActivity.WrapDietCourseEntity.class, new DietCourseHeaderFactory(this));
        registerFactory(DietCourseEntitiy.class, new DietCourseItemFactory(this));
    }

    final BaseDietCourseActivity activity;

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public int getItemCount() {
        return activity.items.size();
    }
}
