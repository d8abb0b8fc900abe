/*
 * Row holder whose row is itself a horizontal RecyclerView. It inflates item_recycleview, finds
 * the inner list and lays it out left to right, and each bind gives that list a new
 * NestedItemAdapter built on this holder. Subclasses supply createViewHolder for the inner items,
 * and getMaxItemCount is unlimited by default.
 */
package com.privira.app.foundation;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

import java.util.List;

/**
 * View holder that shows its items in a horizontal nested list.
 */
public abstract class NestedRecyclerHolder<T> extends BaseViewHolder<T> {

    public RecyclerView recyclerView;

    List<T> items;

    public NestedRecyclerHolder(ViewGroup parent, List<T> items) {
        // Uses the application context from FitTimeApplication, so its init must have run first.
        this(LayoutInflater.from(FitTimeApplication.getContext()).inflate(R.layout.item_recycleview, parent, false), items);
    }

    private NestedRecyclerHolder(@NonNull View itemView, List<T> items) {
        super(itemView);
        this.items = items;
        recyclerView = (RecyclerView) itemView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(FitTimeApplication.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public final void bind(T item, int position) {
        // The item and position are not used; the adapter works from this holder.
        NestedItemAdapter adapter = new NestedItemAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    public abstract BaseViewHolder createViewHolder(ViewGroup parent);

    protected abstract Class getItemClass();

    public int getMaxItemCount() {
        return Integer.MAX_VALUE;
    }
}
