package com.privira.app.fragment;

import com.privira.app.errors.ActionSubscriber;

/**
 * Reloads the search each time an event arrives and shows the load error when the stream fails.
 */
final class SearchRefreshSubscriber extends ActionSubscriber<Object> {
    final SearchFragment fragment;

    SearchRefreshSubscriber(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(Object t) {
        this.fragment.reload();
    }

    @Override
    public void b(Throwable throwable) {
        super.b(throwable);
        this.fragment.showLoadError();
    }
}
