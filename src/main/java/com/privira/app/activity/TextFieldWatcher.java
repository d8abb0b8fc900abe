/*
 * Mirrors one text field into the fragment's session store under a fixed key. Every edit is saved,
 * and loadValue reads the saved text back for SignInPhoneFragment.onStart.
 */
package com.privira.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.io.IOException;
import java.lang.ref.WeakReference;

final class TextFieldWatcher implements TextWatcher {

    final SignInPhoneFragment fragment;

    /**
     * The view is held weakly, so the fragment's watcher list does not keep a discarded view
     * alive; onStart and onStop skip views that are gone.
     */
    WeakReference<TextView> viewRef;
    private String key;

    TextFieldWatcher (SignInPhoneFragment fragment, TextView view, String key) {
        this.fragment = fragment;
        this.viewRef = new WeakReference<>(view);
        this.key = key;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // If the write fails, the field keeps its new text while the store keeps the earlier
            // value.
            fragment.getSessionStore().put(key, editable.toString());
        } catch (IOException e) {}
    }

    public final String loadValue() {
        try {
            return fragment.getSessionStore().get(key, String.class);
        } catch (IOException e) {
            // A failed read yields null, which setText shows as an empty field.
            return null;
        }
    }

}
