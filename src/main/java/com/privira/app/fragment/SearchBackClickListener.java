/*
 * Back button of the search screen: it finishes the activity, first setting RESULT_OK unless
 * searchType is 31, in which case no result is set.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.view.View;

final class SearchBackClickListener implements View.OnClickListener {
    private final SearchFragment fragment;

    SearchBackClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.searchType != 31) {
            fragment.getActivity().setResult(Activity.RESULT_OK);
        }
        fragment.getActivity().finish();
    }
}
