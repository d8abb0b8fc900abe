/*
 * Grid span rule for the filter popup's adapter: positions holding a CourseCategoryEntity take
 * three spans and every other item takes one.
 */
package com.privira.app.view;

import android.support.v7.widget.GridLayoutManager;

import com.privira.app.entity.course.CourseCategoryEntity;

final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final BaseFilterPop pop;

    CategorySpanSizeLookup(BaseFilterPop pop) {
        this.pop = pop;
    }

    @Override
    public int getSpanSize(int position) {
        // category items span three columns, all others one
        return pop.adapter.getItem(position) instanceof CourseCategoryEntity ? 3 : 1;
    }
}
