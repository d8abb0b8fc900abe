// Stand-in for FlexibleAdapter (eu.davidea), whose only served version (5.1.0) is built on androidx
// RecyclerView and cannot host this support-library app's holders: the holder of one item.
package eu.davidea.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class FlexibleViewHolder extends RecyclerView.ViewHolder {

    protected final FlexibleAdapter mAdapter;

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        this(view, adapter, false);
    }

    /** A sticky holder belongs to a header; the flag changes nothing in this stand-in. */
    public FlexibleViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view);
        mAdapter = adapter;
    }
}
