package com.privira.app.fragment;

/**
 * Maps any event to a new search, whatever the event holds.
 */
final class SearchSpecLoadMapper implements rx.c.f<Object, rx.k> {
    final SearchSpecFragment fragment;

    SearchSpecLoadMapper(SearchSpecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public rx.k a(Object event) {
        return this.fragment.search();
    }
}
