/*
 * Creates the course list's header row holder, the one the adapter matches to ItemHeader rows.
 */
package com.privira.app.activity.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ChooseTagHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseListAdapter adapter;

    ChooseTagHolderFactory(CourseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        // Storing the holder on the fragment lets the fragment reach the tag text views directly;
        // each new holder replaces the previous reference.
        adapter.fragment.filterViews = new ChooseTagViewHolder(viewGroup);

        return adapter.fragment.filterViews;
    }
}
