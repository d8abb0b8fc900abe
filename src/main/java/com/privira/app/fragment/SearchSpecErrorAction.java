/*
 * Calls the fragment's isListEmpty check for each event it receives, without looking at the
 * event's content.
 */
package com.privira.app.fragment;

final class SearchSpecErrorAction implements rx.functions.Action1<Object> {
    final SearchSpecFragment fragment;

    SearchSpecErrorAction(SearchSpecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        this.fragment.isListEmpty();
    }
}
