/*
 * Wraps the platform horizontal scroll view so that every scroll-position change is reported to
 * one optional ScrollListener, which receives only the new horizontal offset.
 */
package com.privira.app.view.compatscrollview;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalScrollView extends android.widget.HorizontalScrollView {

    private ScrollListener scrollListener;

    public HorizontalScrollView(Context context) {
        this(context, null);
    }

    public HorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass call runs first, so the view's own scroll handling finishes before the
        // listener sees the offset. With no listener set, nothing is reported.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l);
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
