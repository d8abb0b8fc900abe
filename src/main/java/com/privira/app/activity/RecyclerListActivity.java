/*
 * Base for screens that show a RecyclerView with pull-to-refresh and paging. Subclasses supply the
 * adapter and may supply a layout, layout manager and loader. onCreate wires the list, scroll and
 * refresh listeners and, on first creation, posts an initial refresh. Paging and refreshing share
 * the loadRequested flag: the loader is called at most once until onStart clears the flag.
 */
package com.privira.app.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.view.DefaultListEmptyView;
import com.privira.app.view.pulltozoomrecyclerview.PullZoomRecyclerView;

public abstract class RecyclerListActivity extends BaseActivity {

    protected RecyclerView recyclerView;

    protected SwipeRefreshLayout swipeLayout;

    protected RecyclerListAdapter adapter;

    protected DefaultListEmptyView emptyView;

    private RecyclerLoadMoreListener scrollListener = new RecyclerLoadMoreListener(this);
    private RecyclerRefreshListener refreshListener = new RecyclerRefreshListener(this);
    /**
     * Optional loader returned by createLoader. When it is null, a refresh only stops the spinner.
     */
    RecyclerRefreshHandler loader;

    /**
     * Set when the loader is called and cleared in onStart, so repeated scroll or refresh events
     * cannot call it again in between.
     */
    boolean loadRequested = false;

    // shows the refresh indicator and starts a refresh
    void startRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
        onRefresh();
    }

    /**
     * Called through the scroll listener. It does nothing without a loader or once a call has
     * already been made since onStart.
     */
    void loadMore() {
        if (loader != null && !loadRequested) {
            loadRequested = true;
            loader.onCancelled();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Layouts without R.id.list may host the list inside a PullZoomRecyclerView. recyclerView
        // stays null if neither exists, and the list setup below is then skipped.
        recyclerView = (RecyclerView) findViewById(R.id.list);
        if (recyclerView == null) {
            PullZoomRecyclerView pullZoomRecyclerView = getPullZoomRecyclerView();
            if (pullZoomRecyclerView != null) {
                recyclerView = pullZoomRecyclerView.getRecyclerView();
            }
        }
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        loader = createLoader();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            RecyclerView rv = recyclerView;
            adapter = createAdapter();
            if (adapter != null) {
                rv.setAdapter(adapter);
            }
            RecyclerView.LayoutManager lm = createLayoutManager();
            if (lm != null) {
                recyclerView.setLayoutManager(lm);
            }
        }
        if (swipeLayout != null) {
            swipeLayout.setNestedScrollingEnabled(true);
            swipeLayout.setColorSchemeResources(R.color.swipe_refresh_1, R.color.swipe_refresh_2, R.color.swipe_refresh_3);
            swipeLayout.setOnRefreshListener(refreshListener);
            // The automatic first refresh runs 100 ms after layout, and only on a fresh start, not
            // when the state is being restored.
            if (savedInstanceState == null) {
                swipeLayout.postDelayed(new RecyclerListRefreshTask(this), 100L);
            }
        }
        View emptyView = findViewById(R.id.emptyView);
        this.emptyView = (emptyView instanceof DefaultListEmptyView) ? (DefaultListEmptyView) emptyView : null;
    }

    protected int getLayoutId() {
        return R.layout.base_swipe_recycler_toolbar_list;
    }

    public final <T, VH extends BaseViewHolder<T>> RecyclerListAdapter<T, VH> getAdapter() {
        return adapter;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadRequested = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (loader != null) {
            loader.stopRefreshing();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    protected final PullZoomRecyclerView getPullZoomRecyclerView() {
        return ((PullZoomRecyclerView) findViewById(R.id.pull_list));
    }

    protected static boolean isSwipeEnabled() {
        return true;
    }

    public abstract RecyclerListAdapter createAdapter();

    protected RecyclerRefreshHandler createLoader() {
        return null;
    }

    /**
     * The first call after onStart hands the work to the loader. Any later call, or any call
     * without a loader, just clears the refresh spinner, so it never spins forever.
     */
    private void refreshData() {
        if (loader != null && !loadRequested) {
            loadRequested = true;
            loader.onFinished();
        } else if (null != swipeLayout) {
            swipeLayout.setRefreshing(false);
        }
    }

    protected void onRefresh() {
        refreshData();
    }

    /**
     * Does nothing when the layout has no DefaultListEmptyView. Otherwise the list is hidden while
     * the adapter reports zero items.
     */
    public final void setEmptyState(boolean loading) {
        if (null != emptyView) {
            emptyView.updateState(loading, isListEmpty());
            recyclerView.setVisibility(isListEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isListEmpty() {
        // A missing adapter counts as not empty, so the list stays visible.
        return adapter != null && adapter.getItemCount() == 0;
    }

    /**
     * Returns null when the layout has no toolbar. In that case the action bar is left untouched.
     */
    public final Toolbar setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new RecyclerListBackClickListener(this));
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeAsUpIndicator(getHomeIcon());
            actionBar.setTitle(getTitleRes());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        return toolbar;
    }

    public int getHomeIcon() {
        return R.drawable.ic_back_black;
    }

    protected int getTitleRes() {
        return R.string.app_name;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
