/*
 * Adds spacing around RecyclerView items: outer edges of the list or grid get the full value, and
 * sides that face a neighbour get half, so two neighbouring halves make about one full gap.
 * getItemOffsets sends grid and staggered-grid layouts to computeGridOffsets and handles plain
 * linear lists itself, choosing sides by the orientation set at construction. Items whose view
 * type is marked in excludedViewTypes get no offsets. Spacing starts at 8dp, setSpacing replaces
 * it, and each time adjustForLegacyDevices may shrink the values.
 */
package com.privira.app.view.misc;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;

import com.privira.app.util.InputMethodHelper;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    private int orientation;
    private int spacing;
    /**
     * Pixel offsets for outer edges. The half fields below start as spacing / 2 and apply to sides
     * between neighbours.
     */
    private int fullHorizontal;
    private int fullVertical;
    private int halfHorizontal;
    private int halfVertical;
    /**
     * View types mapped to true get zero offsets on every side. The field is public so callers
     * fill it directly.
     */
    public SparseBooleanArray excludedViewTypes;
    /**
     * When true, grid positions are measured in spans instead of items. This needs a
     * GridLayoutManager, since sumSpanSizes throws for any other layout manager.
     */
    private boolean useSpanSizeLookup;
    private boolean adjustOnLegacy;

    /**
     * While this is false, setSpacing also resets the full values; the half values are always
     * reset.
     */
    private boolean customSpacingSet;

    public SpacingItemDecoration(@NonNull Context context) {
        // Defaults to horizontal orientation, no span lookup and legacy shrinking on.
        this(context, LinearLayoutManager.HORIZONTAL, false);
    }

    public SpacingItemDecoration(@NonNull Context context, int orientation, boolean useSpanSizeLookup) {
        this(context, orientation, useSpanSizeLookup, true);
    }

    public SpacingItemDecoration(@NonNull Context context, int orientation, boolean useSpanSizeLookup, boolean adjustOnLegacy) {
        this.context = context;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
        // 8dp in pixels, truncated: at density 2.0 this is 16, giving halves of 8.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        fullHorizontal = spacing;
        fullVertical = spacing;
        halfHorizontal = spacing / 2;
        halfVertical = spacing / 2;
        excludedViewTypes = new SparseBooleanArray();
        this.useSpanSizeLookup = useSpanSizeLookup;
        this.adjustOnLegacy = adjustOnLegacy;
        customSpacingSet = false;
        // This runs last because it reads context and adjustOnLegacy and changes the values set
        // above.
        adjustForLegacyDevices();
    }

    /**
     * Below API 21, shrinks the spacing by 2dp horizontally and 3dp vertically
     * when adjustOnLegacy is set.
     */
    private void adjustForLegacyDevices() {
        // A value already in the shared field is kept; otherwise the field becomes whether the API
        // level is 21 or higher.
        if (InputMethodHelper.imeAvailable == null) {
            InputMethodHelper.imeAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }
        if (!InputMethodHelper.imeAvailable && adjustOnLegacy) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // At density 2.0 this removes 4px horizontally and 6px vertically, so 16/8 become 12/4
            // across and 10/2 down.
            int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
            int vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics);
            fullHorizontal -= horizontal;
            halfHorizontal -= horizontal;
            fullVertical -= vertical;
            halfVertical -= vertical;
        }
    }

    public final void setSpacing(int spacing) {
        if (spacing < 0) {
            throw new IllegalArgumentException("can't be a negative number");
        }
        this.spacing = spacing;
        if (!customSpacingSet) {
            fullHorizontal = this.spacing;
            fullVertical = this.spacing;
        }
        halfHorizontal = this.spacing / 2;
        halfVertical = this.spacing / 2;
        // The halves, and the full values when they were reset above, start from the new spacing,
        // so the legacy shrink is taken off once rather than piling up across calls.
        adjustForLegacyDevices();
    }

    private boolean isExcludedPosition(RecyclerView parent, int position) {
        boolean excluded = false;
        // A position at or past the adapter's count is treated as not excluded, and the adapter is
        // not asked for its view type.
        if (position < parent.getAdapter().getItemCount()) {
            int viewType = parent.getAdapter().getItemViewType(position);
            excluded = excludedViewTypes.get(viewType, false);
        }
        return excluded;
    }

    private void computeGridOffsets(Rect outRect, View view, RecyclerView parent) {
        int spanCount = -1;
        boolean left;
        boolean top;
        boolean right;
        boolean bottom;
        int leftAdjuster;
        int rightAdjuster;
        int topAdjuster;
        int bottomAdjuster;
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (!isExcludedPosition(parent, position)) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // spanCount stays -1 for any other layout manager, but getItemOffsets only calls this
            // method for grids and staggered grids.
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }

            int itemCount = parent.getAdapter().getItemCount();
            // Positions become span offsets: item p maps to the sum of the span sizes of items
            // 0..p-1, and itemCount becomes the total span count. With sizes 3,1,1 and 3 spans,
            // item 1 maps to 3 and starts the second row.
            if (useSpanSizeLookup) {
                position = sumSpanSizes(position, parent);
                itemCount = sumSpanSizes(itemCount, parent);
            }

            if (layoutManager instanceof GridLayoutManager) {
                // Grid checks treat items as filling spans row by row in adapter order; the grid's
                // own orientation is not consulted.
                left = position % spanCount == 0;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // A vertical staggered grid fills spans across each row. A horizontal one fills
                // them down each column, so the first spanCount items form the left column.
                if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == OrientationHelper.VERTICAL) {
                    left = position % spanCount == 0;
                } else {
                    left = position < spanCount;
                }
            } else {
                left = false;
            }
            leftAdjuster = left ? fullHorizontal : halfHorizontal;

            if (layoutManager instanceof GridLayoutManager) {
                top = position < spanCount;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == OrientationHelper.VERTICAL) {
                    top = position < spanCount;
                } else {
                    top = position % spanCount == 0;
                }
            } else {
                top = false;
            }
            topAdjuster = top ? fullVertical : halfVertical;

            if (layoutManager instanceof GridLayoutManager) {
                // With span lookup, an item that ends its row by span size also counts as
                // rightmost. Sizes 3,1,2 with 3 spans put item 2 at offset 4, and 2 + 4 = 6 ends
                // the row, although 5 % 3 is not 0.
                right = (useSpanSizeLookup && spanDifferent(position, spanCount, parent))
                        || (position + 1) % spanCount == 0;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == OrientationHelper.VERTICAL) {
                    right = (position + 1) % spanCount == 0;
                } else {
                    right = position >= itemCount - spanCount;
                }
            } else {
                right = false;
            }
            rightAdjuster = right ? fullHorizontal : halfHorizontal;

            if (layoutManager instanceof GridLayoutManager) {
                // With 7 items and 3 spans, only position 6, which sits alone in the last row,
                // gets full bottom spacing.
                bottom = position / spanCount == (itemCount - 1) / spanCount;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == OrientationHelper.VERTICAL) {
                    bottom = (position >= itemCount - spanCount);
                } else {
                    bottom = (position + 1) % spanCount == 0;
                }
            } else {
                bottom = false;
            }
            bottomAdjuster = bottom ? fullVertical : halfVertical;
        } else {
            // Excluded items get no offsets at all. Their neighbours still compute offsets from
            // position alone, ignoring the exclusion.
            topAdjuster = bottomAdjuster = leftAdjuster = rightAdjuster = 0;
        }
        outRect.set(leftAdjuster, topAdjuster, rightAdjuster, bottomAdjuster);
    }

    /**
     * Walks the span sizes until the position is passed and checks whether
     * the item found there ends a row.
     */
    private static boolean spanDifferent(int position, int spanCount, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            throw new IllegalStateException("spanDifferent only be supported by GridLayoutManager");
        }
        GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
        // position is already a span offset from sumSpanSizes. The loop subtracts sizes item by
        // item and stops at the first item whose span range passes that offset, which is the item
        // starting there.
        int remaining = position;
        for (int i = 0; ; i++) {
            remaining -= spanSizeLookup.getSpanSize(i);
            if (remaining < 0) {
                // This is true when the item's last span is the row's last, that is, when the
                // offset plus its size is a multiple of spanCount.
                return (spanSizeLookup.getSpanSize(i) + position) % spanCount == 0;
            }
        }
    }

    private static int sumSpanSizes(int itemCount, RecyclerView parent) {
        int count = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            // Sums the span sizes of items 0..itemCount-1, so a count of 0 gives 0; sizes 2,1 give
            // 3.
            for (int i = 0; i < itemCount; i++) {
                count += spanSizeLookup.getSpanSize(i);
            }
        } else {
            throw new IllegalStateException("spanDifferent only be supported by GridLayoutManager");
        }
        return count;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Grid layouts are tested first because GridLayoutManager extends LinearLayoutManager
            // and would otherwise fall into the linear branch. Layout managers of any other kind
            // leave outRect unchanged.
            if ((parent.getLayoutManager() instanceof GridLayoutManager) || (parent.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                computeGridOffsets(outRect, view, parent);
            } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int itemCount = parent.getAdapter().getItemCount();
                if (!isExcludedPosition(parent, position)) {
                    if (position == 0) {
                        // In a horizontal list the first item gets full spacing at the start and
                        // half at the end, or full when it is also the last; every item gets full
                        // top and bottom.
                        outRect.set(fullHorizontal, fullVertical, position == itemCount - 1 ? fullHorizontal : halfHorizontal, fullVertical);
                    } else if (position == itemCount - 1) {
                        // A list with one item is handled by the position 0 branch above.
                        outRect.set(halfHorizontal, fullVertical, fullHorizontal, fullVertical);
                    } else {
                        outRect.set(halfHorizontal, fullVertical, halfHorizontal, fullVertical);

                    }
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        } else {
            if ((parent.getLayoutManager() instanceof GridLayoutManager) || (parent.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                computeGridOffsets(outRect, view, parent);
            } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int itemCount = parent.getAdapter().getItemCount();
                if (!isExcludedPosition(parent, position)) {
                    if (position == 0) {
                        // In a vertical list every item gets full left and right spacing. With 3
                        // items, the top/bottom offsets are full/half, half/half and half/full.
                        outRect.set(fullHorizontal, fullVertical, fullHorizontal, position == itemCount - 1 ? fullVertical : halfVertical);
                    } else if (position == itemCount - 1) {
                        outRect.set(fullHorizontal, halfVertical, fullHorizontal, fullVertical);
                    } else {
                        outRect.set(fullHorizontal, halfVertical, fullHorizontal, halfVertical);
                    }
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }

    }
}
