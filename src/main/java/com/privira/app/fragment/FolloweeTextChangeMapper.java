/*
 * Maps each debounced text change to a refreshing request with clear set; buildRequest reads the
 * search text itself.
 */
package com.privira.app.fragment;

import rx.functions.Func1;

final class FolloweeTextChangeMapper implements Func1 {
    final FolloweeListFragment fragment;

    FolloweeTextChangeMapper(FolloweeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object event) {
        return fragment.buildRequest(true, true);
    }
}
