/*
 * Base adapter for rulers: binding forwards the position to the holder's bindValue, so every
 * holder must be a RulerViewHolder, and subclasses state how many values one item spans.
 */
package com.privira.app.diet;

import android.support.v7.widget.RecyclerView;

public abstract class RulerAdapter extends RecyclerView.Adapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RulerViewHolder) holder).bindValue(position);
    }

    public abstract int getValuesPerItem();
}
