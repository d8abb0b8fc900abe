package com.privira.app.view.wheelView;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * ViewRecycler class is responsible for views recycling.
 *
 * It caches recycled views and reuses them that improves performance and memory use.
 */
public final class ViewRecycler {

    /**
     * Linked list of cached views of existing items (or of any item when the wheel is cyclic)
     */
    List<View> lastRecycledViews;

    /**
     * Linked list of cached views of positions outside the adapter's range
     */
    List<View> firstRecycledViews;

    /**
     * WheelView that uses the recycler
     */
    private WheelView wheelView;

    /**
     * Constructor of ViewRecycler that is held in WheelView.
     *
     * @param wheelView WheelView getting to use the recycler
     */
    public ViewRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Removes the views lying outside the visible range from the layout and caches them.
     *
     * Views of existing items (or any view when the wheel is cyclic) are put to
     * {@link #lastRecycledViews}, views of positions outside the adapter's range
     * are put to {@link #firstRecycledViews}.
     *
     * @param linearLayout wheel linear layout
     * @param firstItem    first item held in the layout
     * @param visibleRange visible range
     * @return new first item
     */
    public final int recycleItems(LinearLayout linearLayout, int firstItem, ItemRange visibleRange) {
        int index = firstItem;
        for (int i = 0; i < linearLayout.getChildCount();) {
            if (!(index >= visibleRange.first && index <= visibleRange.getLast())) {
                View view = linearLayout.getChildAt(i);
                // recycle view
                int count = wheelView.getViewAdapter().getItemCount();
                if (index >= 0 && index < count || wheelView.cyclic) {
                    // view of an existing item
                    lastRecycledViews = addView(view, lastRecycledViews);
                } else {
                    // view outside the adapter's range
                    firstRecycledViews = addView(view, firstRecycledViews);
                }
                // remove item from layout
                linearLayout.removeViewAt(i);
                if (i == 0) { // first item
                    firstItem++;
                }
            } else {
                i++; // go next
            }
            index++;
        }
        return firstItem;
    }

    /**
     * Adds view to specified cache. Creates a cache list if it is null.
     *
     * @param view view to add
     * @param cache cache where to add
     * @return cache list
     */
    private static List<View> addView(View view, List<View> cache) {
        if (cache == null) {
            cache = new LinkedList<View>();
        }
        cache.add(view);
        return cache;
    }

    /**
     * Gets view from specified cache.
     *
     * @param cache cache to retrieve view from
     * @return first view in cache
     */
    static View pollView(List<View> cache) {
        View view = null;
        if (cache != null && cache.size() > 0) {
            view = cache.get(0);
            cache.remove(0);
        }
        return view;
    }
}
