/*
 * Asks the activity for more items when the last laid-out child reaches the final adapter
 * position.
 */
package com.privira.app.activity;

import android.support.v7.widget.RecyclerView;

public final class RecyclerLoadMoreListener extends RecyclerView.OnScrollListener {

    final RecyclerListActivity activity;

    /**
     * Adapter position of the last child seen on the previous scroll event; comparing against it
     * prevents repeated loads.
     */
    private int lastItemPosition = 0;

    public RecyclerLoadMoreListener (RecyclerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager.getChildCount() > 0) {
            int itemCount = layoutManager.getItemCount();
            int viewAdapterPosition = ((RecyclerView.LayoutParams) layoutManager.getChildAt(layoutManager.getChildCount() - 1).getLayoutParams()).getViewAdapterPosition();
            // With 20 items, the first event on which the last child is at position 19 calls
            // loadMore. Later events still at 19 do not call it again until that position changes.
            if (lastItemPosition != viewAdapterPosition && viewAdapterPosition == itemCount - 1) {
                activity.loadMore();
            }
            lastItemPosition = viewAdapterPosition;
        }
    }

}
