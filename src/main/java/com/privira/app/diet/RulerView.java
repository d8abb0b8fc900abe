/*
 * Horizontal RecyclerView used as a scrollable ruler. It holds its own typed adapter, the value
 * listener, the indicator width and a pending snap request; RulerScrollListener reads and updates
 * all of these. Setup that needs measured bounds is posted from every constructor.
 */
package com.privira.app.diet;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RulerView extends RecyclerView {
    /**
     * Typed copy of the adapter so getAdapter returns a RulerAdapter; only
     * setAdapter(RulerAdapter) keeps this copy in step.
     */
    RulerAdapter adapter;
    ValueChangeListener valueChangeListener;
    int indicatorSize;

    /**
     * Set by snapToCenter and cleared by the scroll listener after one idle snap.
     */
    boolean pendingSnap;
    float snapFactor;

    public RulerView(Context context) {
        super(context);
        initView(context);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setFadingEdgeLength(0);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Posted so the listener and padding use the laid-out width.
        post(new RulerViewSetupTask(this));
    }

    public void setAdapter(RulerAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    @Override
    public RulerAdapter getAdapter() {
        return adapter;
    }

    public void setOnValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    public void setIndicatorSize(int width) {
        indicatorSize = width;
    }

    public final void snapToCenter() {
        pendingSnap = true;
        snapFactor = 0.5F;
        // Scrolls to item 30 and asks for a half-item shift once scrolling goes idle.
        super.smoothScrollToPosition(15 * 2);
    }
}
