/*
 * Pull-to-zoom view whose scrolling child is a RecyclerView and whose zoom is a taller header
 * container. isAtScrollEdge judges from the first or last laid-out item whether the list rests at
 * its edge. applyZoom sets the header to its resting height plus the pull distance, and
 * onZoomRelease hands the shrink back to ZoomBackAnimator. The resting height, headerHeight, is
 * read from the header's measured size during layout or an edge check, and is shared with the
 * animator along with scrollInterpolator.
 */
package com.privira.app.view.pulltozoomrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class PullZoomRecyclerView extends PullZoomBaseView {

    /**
     * Resting header height, where zero means not yet measured; it is read again only while zero
     * or less, so a stretched height never replaces it.
     */
    int headerHeight = 0;

    /**
     * Easing for the snap-back, which ZoomBackAnimator reads on every step; a factor of 2 makes
     * the shrink slow down more strongly toward its end.
     */
    Interpolator scrollInterpolator = new DecelerateInterpolator(2F);

    private ZoomBackAnimator headerAnimator;

    public PullZoomRecyclerView(final Context context) {
        this(context, null);
    }

    public PullZoomRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Assigned after the superclass constructor returns, so it is still null while
        // createContentView runs.
        headerAnimator = new ZoomBackAnimator(this);
    }

    @Override
    protected final RecyclerView createContentView(final Context context) {
        return new RecyclerView(context);
    }

    @Override
    protected final boolean isAtScrollEdge() {
        if (mode == MODE_PULL_DOWN) {
            if (contentView != null) {
                RecyclerView.Adapter visibleAdapter = ((RecyclerView) contentView).getAdapter();
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) contentView).getLayoutManager();
                if (visibleAdapter == null || visibleAdapter.getItemCount() == 0)
                    return false;
                if (layoutManager == null || layoutManager.getChildCount() == 0)
                    return false;

                // The first attached child must hold adapter position 0, and its top must not lie
                // above the RecyclerView's top.
                if (layoutManager.getChildAt(0) != null &&
                        ((RecyclerView.LayoutParams) layoutManager.getChildAt(0).getLayoutParams()).getViewAdapterPosition() == 0) {
                    View firstItem = ((RecyclerView) contentView).getChildAt(0);
                    if (firstItem != null) {
                        // The header is measured here as well, because an edge check can come
                        // before the first layout pass.
                        if (headerContainer != null && headerHeight <= 0)
                            headerHeight = headerContainer.getMeasuredHeight();
                        return firstItem.getTop() >= ((RecyclerView) contentView).getTop();
                    }
                }
            }
        } else if (mode == MODE_PULL_UP) {
            if (contentView != null) {
                RecyclerView.Adapter visibleAdapter = ((RecyclerView) contentView).getAdapter();
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) contentView).getLayoutManager();
                if (visibleAdapter == null || visibleAdapter.getItemCount() == 0)
                    return false;
                if (layoutManager == null || layoutManager.getChildCount() == 0)
                    return false;
                final int lastItemPosition = layoutManager.getChildCount() - 1;
                // The last attached child must hold the adapter's last position (position 19 for
                // 20 items), and its bottom must not lie below the RecyclerView's bottom.
                if (layoutManager.getChildAt(lastItemPosition) != null &&
                        ((RecyclerView.LayoutParams) layoutManager.getChildAt(lastItemPosition).getLayoutParams()).getViewAdapterPosition() == layoutManager.getItemCount() - 1) {
                    View bottomView = ((RecyclerView) contentView).getChildAt(lastItemPosition);
                    if (null == bottomView)
                        return false;
                    if (headerContainer != null && headerHeight <= 0)
                        headerHeight = headerContainer.getMeasuredHeight();
                    return bottomView.getBottom() <= ((RecyclerView) contentView).getBottom();
                }
            }
        }
        return false;
    }

    @Override
    protected final void applyZoom(final float newScrollValue) {

        // Stops a running snap-back, so that it does not overwrite the height set below.
        if (headerAnimator != null && !headerAnimator.isFinished())
            headerAnimator.stop();

        if (headerContainer != null) {
            ViewGroup.LayoutParams headerParams = headerContainer.getLayoutParams();
            // Example: a headerHeight of 200 and a value of -100 give a 300 pixel header; abs lets
            // the negative pull-down values and the positive pull-up values work the same way.
            headerParams.height = (int) (Math.abs(newScrollValue) + headerHeight);
            headerContainer.setLayoutParams(headerParams);
        }

        // The adapter is present here, since isAtScrollEdge fails without one; pull-up keeps the
        // list on its last item as the header changes.
        if (mode == MODE_PULL_UP)
            ((RecyclerView) contentView).scrollToPosition(((RecyclerView) contentView).getAdapter().getItemCount() - 1);
    }

    @Override
    protected final void onZoomRelease() {
        // The shrink starts from whatever height the header has at release.
        headerAnimator.start();
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) contentView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        ((RecyclerView) contentView).setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        ((RecyclerView) contentView).setLayoutManager(layoutManager);
    }

    /**
     * 设置回弹动画插值器
     *
     * @param interpolator 插值器
     */
    public void setsSmoothToTopInterpolator(final Interpolator interpolator) {
        scrollInterpolator = interpolator;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerContainer != null && headerHeight <= 0) {
            headerHeight = headerContainer.getMeasuredHeight();
        }
    }
}
