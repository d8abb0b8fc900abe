package com.privira.app.foundation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

/**
 * List fragment of the older screens. The subclass may supply an InteractionListener: its
 * requestRefresh runs once the view and activity exist and on a pull of the swipe layout (when
 * the layout has one), its requestMore when the list found by findRecyclerView is scrolled to its
 * end.
 */
public abstract class RecyclerListFragment extends BaseFragment {

    /**
     * Both requests do nothing unless overridden: a list without paging overrides only
     * requestRefresh.
     */
    public static class InteractionListener {

        public void requestRefresh() {
        }

        public void requestMore() {
        }
    }

    private InteractionListener interactionListener;

    protected InteractionListener createInteractionListener() {
        return new InteractionListener();
    }

    public final InteractionListener getInteractionListener() {
        if (interactionListener == null) {
            interactionListener = createInteractionListener();
        }
        return interactionListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_swipe_recycler_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SwipeRefreshLayout swipeLayout = BaseSwipeListFragment.findSwipeRefreshLayout(view);
        if (swipeLayout != null) {
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeLayout.setRefreshing(false);
                    getInteractionListener().requestRefresh();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getInteractionListener().requestRefresh();
    }

    /**
     * The list of the given view (id list), which asks for more once it cannot scroll further
     * down.
     */
    public final RecyclerView findRecyclerView(View view) {
        RecyclerView recyclerView = BaseSwipeListFragment.findRecyclerView(view);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    if (dy > 0 && !list.canScrollVertically(1)) {
                        getInteractionListener().requestMore();
                    }
                }
            });
        }
        return recyclerView;
    }
}
