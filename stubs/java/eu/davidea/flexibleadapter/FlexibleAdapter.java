// Stand-in for FlexibleAdapter (eu.davidea), whose only served version (5.1.0) is built on androidx
// RecyclerView and cannot host this support-library app's holders. It shows a list of items, each
// making and binding its own holder, with the item's layout id as view type. The behaviour switches
// the app sets (animations, drag, swipe, headers) change nothing here.
package eu.davidea.flexibleadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.Collections;
import java.util.List;

public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> items;

    public FlexibleAdapter(List<T> items) {
        this.items = items;
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutRes();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (T item : items) {
            if (item.getLayoutRes() == viewType) {
                return item.createViewHolder(this, LayoutInflater.from(parent.getContext()), parent);
            }
        }
        throw new IllegalStateException("No item for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        items.get(position).bindViewHolder(this, holder, position, payloads);
    }

    public FlexibleAdapter<T> setRemoveOrphanHeaders(boolean remove) {
        return this;
    }

    public FlexibleAdapter<T> setAnimationOnScrolling(boolean enabled) {
        return this;
    }

    public FlexibleAdapter<T> setAnimationOnReverseScrolling(boolean enabled) {
        return this;
    }

    public FlexibleAdapter<T> setLongPressDragEnabled(boolean enabled) {
        return this;
    }

    public FlexibleAdapter<T> setHandleDragEnabled(boolean enabled) {
        return this;
    }

    public FlexibleAdapter<T> setSwipeEnabled(boolean enabled) {
        return this;
    }

    public FlexibleAdapter<T> setUnlinkAllItemsOnRemoveHeaders(boolean unlink) {
        return this;
    }

    public FlexibleAdapter<T> setDisplayHeadersAtStartUp(boolean display) {
        return this;
    }

    public FlexibleAdapter<T> setStickyHeaders(boolean sticky) {
        return this;
    }
}
