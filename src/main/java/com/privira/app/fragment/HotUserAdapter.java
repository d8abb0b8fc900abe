/*
 * Adapter for a HostFragment list of hot users that reads straight from the fragment's items list.
 * It uses HotUserHeaderFactory for the header item and HotUserViewHolderFactory for each
 * HotUserEntity.
 */
package com.privira.app.fragment;

import com.privira.app.entity.HotUserEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class HotUserAdapter extends RecyclerListAdapter {

    final HostFragment owner;

    HotUserAdapter(HostFragment hostFragment) {
        owner = hostFragment;
        registerFactory(ItemHeader.class, new HotUserHeaderFactory(this));
        registerFactory(HotUserEntity.class, new HotUserViewHolderFactory(this));
    }

    @Override
    public Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public int getItemCount() {
        return owner.items.size();
    }
}
