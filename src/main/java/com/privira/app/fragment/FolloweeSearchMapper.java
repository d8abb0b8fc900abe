package com.privira.app.fragment;

import rx.Observable;
import rx.functions.Func1;

/**
 * Only the search action starts a refreshed request; every other editor action yields an empty
 * observable.
 */
final class FolloweeSearchMapper implements Func1 {
    final FolloweeListFragment fragment;

    FolloweeSearchMapper(FolloweeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object event) {
        // 3 is the IME search action
        return ((com.jakewharton.rxbinding.widget.TextViewEditorActionEvent) event).actionId() == 3 ? fragment.buildRequest(true, false) : Observable.empty();
    }
}
