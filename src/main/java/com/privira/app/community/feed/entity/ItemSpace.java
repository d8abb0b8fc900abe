/*
 * Adapter spacer that carries no data: it builds a 25dp-high Space in code and binds nothing. Its
 * view type comes from a generated id instead of a layout. Equality is by identity, so each
 * instance is a separate item.
 */
package com.privira.app.community.feed.entity;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.ViewIds;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ItemSpace extends AbstractFlexibleItem<ItemSpace.ViewHolder> {

    // generated id used as the view type instead of a real layout
    static final int fakeId = ViewIds.nextViewId();

    @Override
    public boolean equals(Object o) {
        // Two spacers are never equal unless they are the same instance, so the adapter can hold
        // several side by side.
        return o == ItemSpace.this;
    }

    @Override
    public int getLayoutRes() {
        // Every instance returns the same static id, so all spacers share one view type and can
        // reuse each other's holders.
        return fakeId;
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        Space view = new Space(parent.getContext());
        // The width fills the parent and 25dp is converted to pixels for the height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                ScreenMetrics.INSTANCE.dpToPx(25.0F)));
        return new ItemSpace.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ItemSpace.ViewHolder holder, int position, List payloads) {

    }

    public static class ViewHolder extends FlexibleViewHolder {
        public ViewHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }
    }

}
