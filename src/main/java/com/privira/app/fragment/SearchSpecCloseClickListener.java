/*
 * Finishes the hosting activity when the close view is tapped, which closes the search screen with
 * it.
 */
package com.privira.app.fragment;

import android.view.View;

final class SearchSpecCloseClickListener implements View.OnClickListener {
    final SearchSpecFragment fragment;

    SearchSpecCloseClickListener(SearchSpecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
