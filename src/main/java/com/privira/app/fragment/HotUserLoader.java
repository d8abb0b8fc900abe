/*
 * Loads the hot-user list: each onFinished call runs a PromoteUsersRequest on the fragment's spice
 * manager, and PromoteUserCallback rebuilds hotUsers from the reply.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;
import com.privira.app.service.request.PromoteUsersRequest;

final class HotUserLoader extends RefreshController {

    final HotUserListFragment fragment;

    HotUserLoader(HotUserListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        fragment.getSpiceManager().execute(new PromoteUsersRequest(), new PromoteUserCallback(this));
    }
}
