// Stand-in for FlexibleAdapter (eu.davidea), whose only served version (5.1.0) is built on androidx
// RecyclerView and cannot host this support-library app's holders: one item kind of the adapter.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public interface IFlexible<VH extends RecyclerView.ViewHolder> {

    /** The layout id doubles as the view type, so each kind of item needs its own. */
    int getLayoutRes();

    VH createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent);

    void bindViewHolder(FlexibleAdapter adapter, VH holder, int position, List payloads);
}
