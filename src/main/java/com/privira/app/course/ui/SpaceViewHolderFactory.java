/*
 * Creates the holder for SpaceItem rows from a bare Space widget instead of an inflated layout.
 * The widget fills the parent's width, and the adapter's fragment is handed to the holder.
 */
package com.privira.app.course.ui;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class SpaceViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final StarPlanDayAdapter adapter;

    SpaceViewHolderFactory(final StarPlanDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup) {
        // Built from the parent's context so it shares the list's theme and resources.
        Space space = new Space(viewGroup.getContext());
        // Height 0 lets the holder decide any height later.
        space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new SpaceViewHolder(this.adapter.fragment, space);
    }
}
