package com.privira.app.view.misc;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smooth scrolls snap the target row to the top, shifted by
 * scroller.extraOffset.
 */
public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

    public final LinearSnapScroller scroller;

    public SmoothScrollLinearLayoutManager(Context context) {
        super(context);
        scroller = new LinearSnapScroller(context, this);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // a scroller runs once, so each scroll gets a new one with the current offset
        LinearSnapScroller smoothScroller = new LinearSnapScroller(recyclerView.getContext(), this);
        smoothScroller.extraOffset = scroller.extraOffset;
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
