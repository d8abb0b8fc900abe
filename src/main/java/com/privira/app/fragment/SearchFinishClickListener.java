/*
 * Finish button of the search screen; it closes the hosting activity without setting a result.
 */
package com.privira.app.fragment;

import android.view.View;

final class SearchFinishClickListener implements View.OnClickListener {
    private final SearchFragment fragment;

    SearchFinishClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
