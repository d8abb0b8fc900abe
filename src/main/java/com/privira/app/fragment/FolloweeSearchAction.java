/*
 * Error hook for the debounced text-change stream; it calls watchSearchText so that a new stream
 * replaces the failed one.
 */
package com.privira.app.fragment;

import rx.functions.Action1;

final class FolloweeSearchAction implements Action1 {
    final FolloweeListFragment fragment;

    FolloweeSearchAction(FolloweeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object event) {
        fragment.watchSearchText();
    }
}
