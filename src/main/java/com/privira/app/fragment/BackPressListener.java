/*
 * Handles the back key for the hot-user list: with hasChanged unset it shows the confirmation
 * dialog from isListEmpty and returns true, otherwise it finishes the activity and returns false.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.BackPressInterceptor;

final class BackPressListener implements BackPressInterceptor {
    final HotUserListFragment fragment;

    BackPressListener(HotUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean interceptBackPress() {
        if (!fragment.hasChanged) {
            fragment.isListEmpty();
            return true;
        } else {
            fragment.getActivity().finish();
        }
        return false;
    }
}
