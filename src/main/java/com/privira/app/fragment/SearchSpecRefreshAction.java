package com.privira.app.fragment;

/**
 * Prepares the fragment for a refresh each time an event arrives.
 */
final class SearchSpecRefreshAction implements rx.c.b_2<Object> {
    final SearchSpecFragment fragment;

    SearchSpecRefreshAction(SearchSpecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object event) {
        this.fragment.prepareRefresh();
    }
}
