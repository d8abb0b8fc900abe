/*
 * Maps editor action events to requests. Only the IME search action yields a refreshing followee
 * request; any other action, such as Done, maps to an empty observable and loads nothing.
 */
package com.privira.app.fragment;

import android.view.inputmethod.EditorInfo;

import rx.Observable;
import rx.functions.Func1;

final class FolloweeSearchMapper implements Func1 {
    final FolloweeListFragment fragment;

    FolloweeSearchMapper(FolloweeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object event) {
        return ((com.jakewharton.rxbinding.widget.TextViewEditorActionEvent) event).actionId() == EditorInfo.IME_ACTION_SEARCH ? fragment.buildRequest(true, false) : Observable.empty();
    }
}
