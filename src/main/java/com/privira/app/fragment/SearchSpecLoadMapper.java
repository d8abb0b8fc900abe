/*
 * Maps every incoming event, whatever it contains, to a fresh Observable from the fragment's
 * search().
 */
package com.privira.app.fragment;

final class SearchSpecLoadMapper implements rx.functions.Func1<Object, rx.Observable> {
    final SearchSpecFragment fragment;

    SearchSpecLoadMapper(SearchSpecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public rx.Observable call(Object event) {
        return this.fragment.search();
    }
}
