/*
 * Rebuilds the hot-user list from a promoted-users reply, keeping only the users of the category
 * whose name equals the literal checked below.
 */
package com.privira.app.fragment;

import com.privira.app.entity.PromoteUserEntity;
import com.privira.app.foundation.ListCallback;
import com.privira.app.foundation.RecyclerListAdapter;

final class PromoteUserCallback extends ListCallback<PromoteUserEntity[]> {
    final HotUserLoader loader;

    PromoteUserCallback(HotUserLoader loader) {
        super(loader.fragment);
        this.loader = loader;
    }

    @Override
    public final void onRequestSuccess(PromoteUserEntity[] table) {
        super.onRequestSuccess(table);
        // Cleared first so a reload replaces the list; with no matching category it ends empty and
        // the adapter redraws blank.
        loader.fragment.hotUsers.clear();
        for (PromoteUserEntity entry : table) {
            if (entry.category().equals("推荐用户")) {
                loader.fragment.hotUsers.addAll(entry.users());
            }
        }
        ((RecyclerListAdapter)loader.fragment.adapter).notifyDataSetChanged();
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        super.onRequestFailure(spiceException);
    }
}
