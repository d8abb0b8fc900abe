/*
 * Adapter for the market filter list that reads every item and the count straight from the popup's
 * items list, so it keeps no copy of its own. The two factories registered in the constructor give
 * CourseCategoryEntity items label rows and FilterTagEntity items tag rows.
 */
package com.privira.app.view;

import com.privira.app.entity.FilterTagEntity;
import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class CourseMarketFilterAdapter extends RecyclerListAdapter {

    final CourseMarketFilterPop pop;

    CourseMarketFilterAdapter(CourseMarketFilterPop pop) {
        super();
        this.pop = pop;
        registerFactory(CourseCategoryEntity.class, new LabelViewHolderFactory(this));
        registerFactory(FilterTagEntity.class, new CourseTagViewHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        return pop.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return pop.items.size();
    }
}
