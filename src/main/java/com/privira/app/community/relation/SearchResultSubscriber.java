/*
 * Reacts to editor actions on the search field: a search action loads users and, when history is
 * shown, saves a non-empty keyword. Errors reset the empty state.
 */
package com.privira.app.community.relation;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.privira.app.errors.ActionSubscriber;

final class SearchResultSubscriber extends ActionSubscriber {

    final ChooseAtFragment fragment;

    SearchResultSubscriber(ChooseAtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object result) {
        // Only the search editor action reloads the page.
        if (((com.jakewharton.rxbinding.widget.TextViewEditorActionEvent) result).actionId() == EditorInfo.IME_ACTION_SEARCH) {
            ChooseAtFragment.loadUsers(fragment, true, false);
            String keyword = fragment.getKeyword();
            // The keyword is read after loadUsers, and an empty keyword is never saved.
            if (fragment.showHistory && !TextUtils.isEmpty(keyword)) {
                ChooseAtFragment.saveHistory(fragment, keyword);
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        // Runs after default error handling, so the empty view is updated with false afterwards.
        fragment.updateEmptyState(false);
    }
}
