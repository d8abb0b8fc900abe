/*
 * Drives the day screen's scroll behaviour. On each scroll it records the vertical delta,
 * refreshes whether snapping is allowed, and updates the quick-return footer's visibility and
 * pinning. When scrolling settles in single-plan mode with the first row only partly shown, it
 * snaps to row 0 or row 1 depending on the last direction. scrollDeltaY is the state the two
 * callbacks share.
 */
package com.privira.app.course.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privira.app.view.misc.QuickReturnFooterBehavior;
import com.privira.app.view.misc.SmoothScrollLinearLayoutManager;

final class StarPlanDayScrollListener extends RecyclerView.OnScrollListener {
    int scrollDeltaY;
    final StarPlanDayFragment fragment;

    StarPlanDayScrollListener(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // Only the latest step is kept, not a running total, so the snap direction follows the
        // last scroll step.
        this.scrollDeltaY = dy;
        this.fragment.canSnap = StarPlanDayFragment.isHeaderVisible(this.fragment);
        boolean visibility = StarPlanDayFragment.isActionAreaVisible(this.fragment);
        this.fragment.footerBehavior.setVisible(visibility);
        boolean alwaysShow = StarPlanDayFragment.shouldShowBottomBar(fragment);
        QuickReturnFooterBehavior quickReturnFooterBehavior = this.fragment.footerBehavior;
        quickReturnFooterBehavior.alwaysShow = alwaysShow;
        // When the footer is pinned it is unhidden and re-shown if it is INVISIBLE and not
        // mid-animation.
        if (quickReturnFooterBehavior.alwaysShow) {
            quickReturnFooterBehavior.hidden = false;
            if (!quickReturnFooterBehavior.animating && quickReturnFooterBehavior.footerView != null && quickReturnFooterBehavior.footerView.getVisibility() == View.INVISIBLE) {
                quickReturnFooterBehavior.show(quickReturnFooterBehavior.footerView);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // This runs only when not dragging, the first item is partly scrolled off and
        // snapping is allowed.
        if (fragment.isSinglePlan && newState != RecyclerView.SCROLL_STATE_DRAGGING && fragment.layoutManager.findFirstVisibleItemPosition() == 0 && fragment.layoutManager.findFirstCompletelyVisibleItemPosition() != 0 && fragment.canSnap) {
            SmoothScrollLinearLayoutManager smoothScrollLinearLayoutManager = fragment.layoutManager;
            int height = fragment.toolbar.getHeight();
            // The layout manager's scroller offset is set to the toolbar height before the smooth
            // scroll starts.
            smoothScrollLinearLayoutManager.scroller.extraOffset = height;
            // Example: a last step of dy = 12 snaps to row 1, dy = -5 snaps back to row 0, and dy
            // = 0 leaves the list where it is.
            if (this.scrollDeltaY > 0) {
                fragment.recyclerView.smoothScrollToPosition(1);
            } else if (this.scrollDeltaY < 0) {
                fragment.recyclerView.smoothScrollToPosition(0);
            }
        }
        // The delta resets at idle, so a stale direction cannot trigger a later snap.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.scrollDeltaY = 0;
        }
    }
}
