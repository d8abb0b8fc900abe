/*
 * Click listener that acts like the system back key by calling onBackPressed on the fragment's
 * activity; BaseFragment installs it as the default toolbar navigation action.
 */
package com.privira.app.foundation;

import android.view.View;

final class BackNavigationListener implements View.OnClickListener {

    final BaseFragment fragment;

    BackNavigationListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }

}
