/*
 * Base for list screens. It inflates a layout holding a swipe-to-refresh container and a
 * RecyclerView, then wires the subclass's adapter, layout manager and paging controller into them.
 * It also attaches a scroll listener and a refresh listener that both hold this fragment. Loads go
 * through startLoading and loadNextPage, which share the refreshPending flag so that only one runs
 * at a time. onStart clears that flag and onStop stops the controller's refresh. updateEmptyState
 * swaps the empty view and the list according to the adapter's item count.
 */
package com.privira.app.foundation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.listener.Checkable;
import com.privira.app.view.DefaultListEmptyView;
import com.privira.app.view.pulltozoomrecyclerview.PullZoomRecyclerView;

/**
 * Fragment with SwipeRefreshLayout and RecyclerView
 */
public abstract class BaseSwipeListFragment extends BaseFragment implements Checkable {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    /**
     * Comes from createPagingListener, which returns null by default; while it is null the load
     * methods start no load.
     */
    public RefreshController pagingListener;

    public DefaultListEmptyView emptyView;

    private LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(this);

    private PullToRefreshListener refreshListener = new PullToRefreshListener(this);

    /**
     * Set to true when startLoading or loadNextPage hands a load to pagingListener, and while it
     * is true both refuse to start another; onStart resets it to false.
     */
    boolean refreshPending = false;

    public static SwipeRefreshLayout getSwipeRefreshLayout(BaseSwipeListFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.base_swipe_recycler_list, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is looked up by R.id.list first; layouts that wrap it in a PullZoomRecyclerView
        // under R.id.pull_list get the inner list from that view instead.
        recyclerView = findRecyclerView(view);

        if (recyclerView == null) {
            PullZoomRecyclerView pzrv = (PullZoomRecyclerView) view.findViewById(R.id.pull_list);
            if (pzrv != null) {
                recyclerView = pzrv.getRecyclerView();
            }
        }

        swipeRefreshLayout = findSwipeRefreshLayout(view);

        // Created before the adapter is set and before any refresh is posted, so the first load
        // finds the controller in place.
        pagingListener = createPagingListener();

        if (recyclerView != null) {
            // The same listener object is added on each view creation and removed in
            // onDestroyView, so a discarded list does not keep it.
            recyclerView.addOnScrollListener(scrollListener);

            adapter = createAdapter();
            // A null adapter or layout manager leaves the RecyclerView's own setting in place.
            if (adapter != null) recyclerView.setAdapter(adapter);

            RecyclerView.LayoutManager lm = createLayoutManager();
            if (lm != null) recyclerView.setLayoutManager(lm);
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setNestedScrollingEnabled(true);

            swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_1,
                    R.color.swipe_refresh_2, R.color.swipe_refresh_3);

            // Setup refresh listener which triggers new data loading
            swipeRefreshLayout.setOnRefreshListener(refreshListener);

            // Runs only on a fresh start, so no automatic load happens when state is restored;
            // posting defers the refresh until the view's message queue reaches it, after this
            // method returns.
            if (savedInstanceState == null && shouldAutoRefresh()) {
                swipeRefreshLayout.post(new RefreshRunnable(BaseSwipeListFragment.this));
            }
        }

        View emptyViewCandidate = view.findViewById(R.id.emptyView);
        // The instanceof test also covers a layout with no R.id.emptyView; emptyView then stays
        // null and updateEmptyState does nothing.
        emptyView = emptyViewCandidate instanceof DefaultListEmptyView ? (DefaultListEmptyView) emptyViewCandidate : null;
        if (emptyView != null) {
            // The view's current success text is passed back, so only the picture changes.
            if (getEmptyImageRes() != 0) emptyView.setEmptyResources(getEmptyImageRes(), emptyView.getSuccessText());
            if (getEmptyButtonClickListener() != null) emptyView.setOnButtonClickListener(getEmptyButtonClickListener());
        }

    }

    /**
     * When the list cannot scroll further up it reloads, otherwise it jumps to the first item.
     * With a controller and no load pending, startLoading sets refreshPending and the spinner is
     * turned on here. With a load already pending, startLoading hides the spinner and this turns
     * it back on. With no controller, both leave it off.
     */
    public final void scrollToTopOrReload() {
        if (recyclerView != null) {
            LayoutManager lm = recyclerView.getLayoutManager();
            if (!recyclerView.canScrollVertically(-1)) {
                startLoading();
                if (swipeRefreshLayout != null && refreshPending) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            } else {
                // Stopping the scroll first keeps a running fling from moving the list again after
                // the jump to position 0.
                recyclerView.stopScroll();
                lm.scrollToPosition(0);
            }
        }
    }

    /**
     * Checkable hook: each call scrolls up or reloads as a side effect, and the answer is always
     * true.
     */
    @Override
    public final boolean isReady() {
        scrollToTopOrReload();
        return true;
    }

    protected LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new start clears any load still marked as pending, so the next refresh is not refused.
        refreshPending = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pagingListener != null) pagingListener.stopRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) recyclerView.removeOnScrollListener(scrollListener);
    }

    public static SwipeRefreshLayout findSwipeRefreshLayout(View view) {
        return (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
    }

    public static RecyclerView findRecyclerView(View view) {
        return (RecyclerView) view.findViewById(R.id.list);
    }

    public boolean shouldAutoRefresh() {
        return true;
    }

    protected static boolean supportsRefresh() {
        return true;
    }

    /**
     * Called on each view creation in onViewCreated; its result is also what isListEmpty counts.
     */
    protected abstract Adapter createAdapter();

    protected RefreshController createPagingListener() {
        return null;
    }

    /**
     * The empty view's picture; 0 keeps the one it has (its default, or what the subclass set).
     */
    protected int getEmptyImageRes() {
        return 0;
    }

    /**
     * The empty view's button action; null leaves the button as it is.
     */
    protected View.OnClickListener getEmptyButtonClickListener() {
        return null;
    }

    /**
     * A load starts only when a controller is present and no load is pending. In any other case,
     * including a second pull while a load is pending, this just hides the spinner.
     */
    private void startLoading() {
        if (pagingListener != null && !refreshPending) {
            refreshPending = true;
            pagingListener.onFinished();
        } else if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Hook run by RefreshRunnable for the automatic refresh; the default goes through
     * startLoading.
     */
    protected void refreshList() {
        startLoading();
    }

    /**
     * Asks the paging listener for the next page (its onCancelled hook), one load at a time like
     * startLoading.
     */
    protected void loadNextPage() {
        if (pagingListener != null && !refreshPending) {
            refreshPending = true;
            pagingListener.onCancelled();
        }
    }

    /**
     * Needs emptyView and recyclerView from onViewCreated. With an adapter holding 0 items
     * isListEmpty is true and the list is GONE; a null adapter counts as not empty, so the list
     * stays visible.
     */
    public final void updateEmptyState(boolean forceNetworkError) {
        if (emptyView != null) {
            emptyView.updateState(forceNetworkError, isListEmpty());
            recyclerView.setVisibility(isListEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isListEmpty() {
        return adapter != null && adapter.getItemCount() == 0;
    }

}
