package com.privira.app.fragment;

import com.privira.app.errors.ActionSubscriber;

final class SearchResultSubscriber extends ActionSubscriber {
    final SearchFragment fragment;

    SearchResultSubscriber(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads only when the event field b equals 3; any other value of b is ignored.
     */
    @Override
    public void onNext(Object event) {
        if (((com.jakewharton.rxbinding.widget.TextViewEditorActionEvent) event).actionId() == 3) {
            // Hides the keyboard before the reload so it does not cover the new results.
            this.fragment.hideKeyboard();
            this.fragment.search();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        this.fragment.observeSearchText();
    }
}
