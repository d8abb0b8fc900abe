/*
 * Builds the view holder for course rows, which the adapter matches by the CourseEntity class, and
 * wires each new holder to a click listener.
 */
package com.privira.app.activity.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.viewholder.CourseItemViewHolder;

final class CourseItemHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseListAdapter adapter;

    CourseItemHolderFactory(CourseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        CourseItemViewHolder viewHolder = new CourseItemViewHolder(viewGroup);
        // Each holder gets its own listener, and every listener points back at this factory and so
        // at the adapter.
        viewHolder.clickListener = new CourseItemClickListener(this);
        return viewHolder;
    }
}
