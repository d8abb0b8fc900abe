/*
 * Reruns the fragment's search for each refresh event. After the base class handles an error, it
 * calls observeSearchDebounce to start observing input again, so later changes still trigger
 * searches.
 */
package com.privira.app.fragment;

import com.privira.app.errors.ActionSubscriber;

final class SearchRefreshSubscriber extends ActionSubscriber {
    final SearchFragment fragment;

    SearchRefreshSubscriber(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object t) {
        this.fragment.search();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        this.fragment.observeSearchDebounce();
    }
}
