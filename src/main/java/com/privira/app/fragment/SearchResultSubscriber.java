/*
 * Listens to editor actions from the search box for SearchFragment. When the keyboard's search key
 * is pressed, it hides the keyboard and then runs a search.
 */
package com.privira.app.fragment;

import android.view.inputmethod.EditorInfo;

import com.privira.app.errors.ActionSubscriber;

final class SearchResultSubscriber extends ActionSubscriber {
    final SearchFragment fragment;

    SearchResultSubscriber(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads only on the search editor action; any other action is ignored.
     */
    @Override
    public void onNext(Object event) {
        // The cast assumes the stream emits RxBinding TextViewEditorActionEvent objects.
        if (((com.jakewharton.rxbinding.widget.TextViewEditorActionEvent) event).actionId() == EditorInfo.IME_ACTION_SEARCH) {
            this.fragment.hideKeyboard();
            this.fragment.search();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // After the base class handles the error, observeSearchText subscribes again, so later
        // presses of the search key still work.
        super.onError(throwable);
        this.fragment.observeSearchText();
    }
}
