/*
 * Retries by re-running the fragment's keyword selection with its initWord.
 */
package com.privira.app.fragment;

final class SearchRetryRunnable implements Runnable {
    private final SearchFragment fragment;

    SearchRetryRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.onKeywordSelected(fragment.initWord);
    }
}
