/*
 * Subscriber that loads users with both flags true on each event, and on error calls
 * searchUsersDelayed after default handling.
 */
package com.privira.app.community.relation;

import com.privira.app.errors.ActionSubscriber;

final class SearchRetrySubscriber extends ActionSubscriber {
    final ChooseAtFragment fragment;

    SearchRetrySubscriber(ChooseAtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object result) {
        ChooseAtFragment.loadUsers(fragment, true, true);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        fragment.searchUsersDelayed();
    }
}
