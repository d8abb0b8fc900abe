/*
 * Paging controller for the picker that reloads users when a refresh finishes and, after a cancel,
 * loads only if a keyword is entered.
 */
package com.privira.app.community.relation;

import android.text.TextUtils;

import com.privira.app.foundation.RefreshController;

final class SearchPagingListener extends RefreshController {

    final ChooseAtFragment fragment;

    SearchPagingListener(ChooseAtFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        ChooseAtFragment.loadUsers(fragment, true, false);
    }

    @Override
    public final void onCancelled() {
        // An empty or null keyword makes a cancel load nothing.
        if (!TextUtils.isEmpty(fragment.getKeyword())) {
            ChooseAtFragment.loadUsers(fragment, false, false);
        }
    }

}
