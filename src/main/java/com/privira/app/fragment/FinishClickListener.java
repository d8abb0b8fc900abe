/*
 * Positive button of the dialog built by HotUserListFragment.isListEmpty; clicking it finishes the
 * hosting activity.
 */
package com.privira.app.fragment;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    private final HotUserListFragment fragment;

    FinishClickListener(HotUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().finish();
    }
}
