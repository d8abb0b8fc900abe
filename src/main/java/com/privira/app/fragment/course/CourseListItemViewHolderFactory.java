/*
 * Creates course item view holders for a course list and gives each one a click listener that
 * reaches the list's adapter through this factory.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.viewholder.CourseItemViewHolder;

final class CourseListItemViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    /**
     * Kept so that the click listeners built in createViewHolder can reach the adapter through
     * this factory.
     */
    final CourseListFragmentAdapter adapter;

    CourseListItemViewHolderFactory(CourseListFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        CourseItemViewHolder holder = new CourseItemViewHolder(parent);
        holder.clickListener = new CourseListItemClickListener(this);
        return holder;
    }
}
