/*
 * Creates decal row holders for DecalListAdapter, passing the adapter's fragment so each holder
 * can read localDecals and reach the decal host.
 */
package com.privira.app.fragment.checkin;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class DecalViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final DecalListAdapter adapter;

    DecalViewHolderFactory(DecalListAdapter decalListAdapter) {
        adapter = decalListAdapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new DecalViewHolder(adapter.fragment, parent);
    }
}
