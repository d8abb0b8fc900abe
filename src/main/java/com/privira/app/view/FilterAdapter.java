/*
 * Recycler adapter over the filter popup's item list. It draws course categories as label rows and
 * filter tags as tag rows through the two registered holder factories. It reads the popup's list
 * on every call, so item count and items always follow that list.
 */
package com.privira.app.view;

import com.privira.app.entity.FilterTagEntity;
import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class FilterAdapter extends RecyclerListAdapter {
    final BaseFilterPop pop;

    FilterAdapter(BaseFilterPop pop) {
        super();
        this.pop = pop;
        registerFactory(CourseCategoryEntity.class, new LabelHolderFactory(this));
        registerFactory(FilterTagEntity.class, new TagHolderFactory(this));
    }

    @Override
    public final Object getItem(int index) {
        return pop.items.get(index);
    }

    @Override
    public final int getItemCount() {
        return pop.items.size();
    }
}
