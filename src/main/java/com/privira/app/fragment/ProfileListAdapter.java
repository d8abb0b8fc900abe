/*
 * Adapts the fragment's profiles list to rows, one per profile, each built by
 * ProfileViewHolderFactory.
 */
package com.privira.app.fragment;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class ProfileListAdapter extends RecyclerListAdapter {

    final ProfileListFragment fragment;

    ProfileListAdapter(ProfileListFragment fragment) {
        this.fragment = fragment;

        registerFactory(ProfileEntity.class, new ProfileViewHolderFactory(this));
    }

    @Override
    public Object getItem(int position) {
        // Reads the shared list live, so any code that changes profiles must notify this adapter
        // afterwards.
        return fragment.profiles.get(position);
    }

    @Override
    public int getItemCount() {
        return fragment.profiles.size();
    }
}
