package com.privira.app.fragment;

final class SearchSpecErrorAction implements rx.c.b_2<Object> {
    final SearchSpecFragment fragment;

    SearchSpecErrorAction(SearchSpecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object event) {
        // The returned value is discarded; this runs only for the side effects of the call.
        this.fragment.isListEmpty();
    }
}
