package com.privira.app.fragment;

final class SearchSpecRefreshMapper implements rx.c.f<Object, rx.k> {
    final SearchSpecFragment fragment;

    SearchSpecRefreshMapper(SearchSpecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public rx.k a(Object event) {
        rx.k result;
        // Only an event whose b field is 3 starts a search; other events map to rx.k.c() instead.
        if (((com.a.a.c.b_2) event).b == 3) {
            this.fragment.hideSoftKeyboard();
            result = this.fragment.search();
        } else {
            result = rx.k.c();
        }
        return result;
    }
}
