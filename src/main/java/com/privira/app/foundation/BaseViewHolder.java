/*
 * Base holder for RecyclerView rows. The constructor tags the row view with its holder and binds
 * the subclass's annotated views, and bind fills the row from one item.
 */
package com.privira.app.foundation;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public final View itemView;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Lets code that has only the row view get its holder back through getTag.
        itemView.setTag(this);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(T item, int position);

    public void bindWithPayloads(T item, int position, List<Object> partialChanges) {
        // The payloads are ignored; the item is bound in full.
        bind(item, position);
    }
}
