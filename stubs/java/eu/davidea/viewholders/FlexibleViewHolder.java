// Stand-in for FlexibleAdapter (eu.davidea), whose only served version (5.1.0) is built on androidx
// RecyclerView and cannot host this support-library app's holders: the holder of one item.
package eu.davidea.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class FlexibleViewHolder extends RecyclerView.ViewHolder {

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        this(view, adapter, false);
    }

    /** A sticky holder belongs to a header; the adapter and the flag change nothing in this stand-in. */
    public FlexibleViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view);
    }
}
