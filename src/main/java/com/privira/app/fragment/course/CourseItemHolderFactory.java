/*
 * Creates the holder for a single course card inside the horizontal course row, passing the
 * fragment reached through the row holder.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CourseItemHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseListAdapter adapter;

    CourseItemHolderFactory(CourseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CourseMarketHomeFragment.CourseViewHolder(adapter.parent.fragment, parent);
    }

}
