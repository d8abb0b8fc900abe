package com.privira.app.fragment;

import com.privira.app.errors.ActionSubscriber;

final class SearchResultSubscriber extends ActionSubscriber<Object> {
    final SearchFragment fragment;

    SearchResultSubscriber(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads only when the event field b equals 3; any other value of b is ignored.
     */
    @Override
    public void a_(Object event) {
        if (((com.jakewharton.rxbinding.widget.TextViewEditorActionEvent) event).actionId() == 3) {
            // Hides the keyboard before the reload so it does not cover the new results.
            this.fragment.hideSoftKeyboard();
            this.fragment.reload();
        }
    }

    @Override
    public void b(Throwable throwable) {
        super.b(throwable);
        this.fragment.showSearchError();
    }
}
