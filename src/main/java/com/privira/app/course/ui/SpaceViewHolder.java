/*
 * On each bind, sets the row's height from its SpaceItem. The fragment passed to the constructor
 * is not kept.
 */
package com.privira.app.course.ui;

import android.view.View;
import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;

/**
 * Holder of a SpaceItem: an empty view given the item's height.
 */
final class SpaceViewHolder extends BaseViewHolder {
    SpaceViewHolder(final StarPlanDayFragment fragment, final View space) {
        super(space);
    }

    @Override
    public final void bind(Object item, int position) {
        // Changes the height on the view's existing params and sets them back, which makes the
        // view lay out again at the new height.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = ((SpaceItem) item).height;
        itemView.setLayoutParams(params);
    }
}
