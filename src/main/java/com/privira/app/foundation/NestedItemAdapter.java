package com.privira.app.foundation;

/**
 * Adapter of a NestedRecyclerHolder's horizontal list: its items, at most getMaxItemCount of them,
 * in rows made by the holder.
 */
final class NestedItemAdapter extends RecyclerListAdapter {

    final NestedRecyclerHolder holder;

    NestedItemAdapter(NestedRecyclerHolder holder) {
        this.holder = holder;
        registerFactory(holder.getItemClass(), new NestedAdapterFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        return holder.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return Math.min(holder.items.size(), holder.getMaxItemCount());
    }
}
