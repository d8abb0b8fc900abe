/*
 * Backs the choose-at list by reading rows straight from the fragment's items list, so only the
 * fragment fills that list and sends change notices. Each row class is mapped to its own
 * view-holder factory.
 */
package com.privira.app.community.relation;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class ChooseAtAdapter extends RecyclerListAdapter {

    final ChooseAtFragment fragment;

    /**
     * Titles are TextItem rows, history keywords are plain Strings and the clear-history row is a
     * RelationPlaceholder, so each row type reaches its own holder.
     */
    ChooseAtAdapter(ChooseAtFragment fragment) {
        this.fragment = fragment;
        registerFactory(RecyclerListAdapter.ItemHeader.class, new ChooseAtHeaderFactory(this));
        registerFactory(ProfileEntity.class, new ChooseAtProfileFactory(this));
        registerFactory(RecyclerListAdapter.ItemFooter.class, new ChooseAtFooterFactory(this));
        registerFactory(TextItem.class, new ChooseAtTitleFactory(this));
        registerFactory(String.class, new ChooseAtStringFactory(this));
        registerFactory(RelationPlaceholder.class, new ChooseAtClearHistoryFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.items.size();
    }
}
