package com.privira.app.course.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Follows the course overview list while it scrolls and reports the first visible row, so the tab
 * of that section can be selected. container is the view that holds the tabs.
 */
abstract class OverviewTabHolder extends RecyclerView.OnScrollListener {
    ViewGroup container;
    int firstVisible = -1;

    public abstract void onTabSelected(int index);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (position != firstVisible) {
                firstVisible = position;
                onTabSelected(position);
            }
        }
    }
}
