/*
 * Supplies the header row by returning the fragment's prebuilt header view holder instead of
 * inflating one, after attaching a fresh date-select listener to it. That holder must already
 * exist when the adapter first asks.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ItemHeaderViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final CourseHomeAdapter adapter;

    ItemHeaderViewHolderFactory(CourseHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {

        adapter.fragment.headerViewHolder.dateSelectedListener = new CourseDateSelectListener(this);


        return adapter.fragment.headerViewHolder;
    }
}
