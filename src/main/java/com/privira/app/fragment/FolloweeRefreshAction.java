/*
 * Error hook for the search-action stream; it calls refreshSearch so that a new stream replaces
 * the failed one.
 */
package com.privira.app.fragment;

import rx.functions.Action1;

final class FolloweeRefreshAction implements Action1 {
    final FolloweeListFragment fragment;

    FolloweeRefreshAction(FolloweeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object event) {
        fragment.refreshSearch();
    }
}
