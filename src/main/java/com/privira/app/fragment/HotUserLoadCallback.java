/*
 * Replaces the list of the fragment held by a ListPagingCallback with freshly loaded hot users.
 * Every result clears both lists, refills the hot-user list, then rebuilds the items as the
 * adapter's HEADER marker followed by all hot users, so the header always stays first.
 */
package com.privira.app.fragment;

import com.privira.app.entity.HotUserEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class HotUserLoadCallback extends RefreshCallback {
    final ListPagingCallback outer;

    HotUserLoadCallback(final ListPagingCallback outer) {
        super(outer.fragment);
        this.outer = outer;
    }

    @Override
    public final void onNext(final Object result) {
        final HotUserEntity[] hotUsers = (HotUserEntity[]) result;
        outer.fragment.items.clear();
        outer.fragment.hotUsers.clear();
        Collections.addAll(outer.fragment.hotUsers, hotUsers);
        outer.fragment.items.add(RecyclerListAdapter.HEADER);
        outer.fragment.items.addAll(outer.fragment.hotUsers);
        ((RecyclerListAdapter) outer.fragment.adapter).notifyDataSetChanged();
    }
}
