/*
 * Maps editor actions from the search box to a search Observable. Pressing the keyboard's search
 * key hides the keyboard and runs the fragment's search.
 */
package com.privira.app.fragment;

import android.view.inputmethod.EditorInfo;

final class SearchSpecRefreshMapper implements rx.functions.Func1<Object, rx.Observable> {
    final SearchSpecFragment fragment;

    SearchSpecRefreshMapper(SearchSpecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public rx.Observable call(Object event) {
        rx.Observable result;
        // Only the search editor action starts a search; other events map to rx.Observable.empty() instead.
        if (((com.jakewharton.rxbinding.widget.TextViewEditorActionEvent) event).actionId() == EditorInfo.IME_ACTION_SEARCH) {
            this.fragment.hideKeyboard();
            // The keyboard is hidden before search() builds the request.
            result = this.fragment.search();
        } else {
            // An empty Observable completes at once without emitting anything, so nothing
            // downstream runs for other actions.
            result = rx.Observable.empty();
        }
        return result;
    }
}
