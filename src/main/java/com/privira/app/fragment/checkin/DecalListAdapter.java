/*
 * Feeds the decal list from the fragment's localDecals, so the rows show files found on disk
 * rather than the remote list, using one holder type for DecalItem rows.
 */
package com.privira.app.fragment.checkin;

import com.privira.app.entity.checkin.DecalEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class DecalListAdapter extends RecyclerListAdapter {

    final DecalUpdateFragment fragment;

    DecalListAdapter(DecalUpdateFragment decalUpdateFragment) {
        fragment = decalUpdateFragment;
        registerFactory(DecalEntity.DecalItem.class, new DecalViewHolderFactory(this));
    }

    @Override
    public final int getItemCount() {
        // A list that has not been built yet counts as empty.
        return fragment.localDecals == null ? 0 : fragment.localDecals.size();
    }

    @Override
    public final Object getItem(int position) {
        return fragment.localDecals.get(position);
    }
}
