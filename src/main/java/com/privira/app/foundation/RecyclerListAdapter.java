package com.privira.app.foundation;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over items fetched by position. Each item class registered with a factory gets its own
 * view type (the first registered class the item is an instance of); an adapter that registers no
 * factory builds every row with onCreateViewHolder(ViewGroup). Rows are bound through
 * BaseViewHolder.bind, or bindWithPayloads for partial changes.
 */
public abstract class RecyclerListAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /** Marker items for a list's header and footer rows. */
    public static final ItemHeader HEADER = new ItemHeader();

    public static final ItemFooter FOOTER = new ItemFooter();

    private final List<Class<?>> itemTypes = new ArrayList<>();

    private final List<ViewHolderFactory<? extends VH>> factories = new ArrayList<>();

    public abstract T getItem(int position);

    public final void registerFactory(Class<?> itemType, ViewHolderFactory<? extends VH> factory) {
        itemTypes.add(itemType);
        factories.add(factory);
    }

    /**
     * The view type of rows whose items were registered under itemType, or -1 when it was never
     * registered.
     */
    public final int getViewType(Class<?> itemType) {
        return itemTypes.indexOf(itemType);
    }

    public VH onCreateViewHolder(ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " registers no factory and builds no view holder");
    }

    @Override
    public int getItemViewType(int position) {
        if (itemTypes.isEmpty()) {
            return 0;
        }
        Object item = getItem(position);
        for (int i = 0; i < itemTypes.size(); i++) {
            if (itemTypes.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No factory registered for " + item);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (factories.isEmpty()) {
            return onCreateViewHolder(parent);
        }
        return factories.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(getItem(position), position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindWithPayloads(getItem(position), position, payloads);
        }
    }

    public abstract static class ViewHolder<T> extends BaseViewHolder<T> {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemHeader implements Parcelable {

        public static final Creator<ItemHeader> CREATOR = new HeaderCreator();

        public ItemHeader() {
        }

        ItemHeader(Parcel parcel) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    public static class ItemFooter implements Parcelable {

        public static final Creator<ItemFooter> CREATOR = new FooterCreator();

        public ItemFooter() {
        }

        ItemFooter(Parcel parcel) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
