/*
 * Asks the fragment to load suggestions for each event it receives, whatever the event contains.
 */
package com.privira.app.fragment;

final class SearchSpecRefreshAction implements rx.functions.Action1<Object> {
    final SearchSpecFragment fragment;

    SearchSpecRefreshAction(SearchSpecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        this.fragment.loadSuggestions();
    }
}
