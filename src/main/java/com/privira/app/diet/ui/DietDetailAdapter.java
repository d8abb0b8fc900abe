/*
 * Adapter for the diet detail list that stacks the fragment's header items above its diet items
 * and maps each entity class to the factory that builds its row.
 */
package com.privira.app.diet.ui;

import com.privira.app.foundation.RecyclerListAdapter;

final class DietDetailAdapter extends RecyclerListAdapter {

    final DietDetailFragment fragment;

    DietDetailAdapter(DietDetailFragment fragment) {
        super();
        this.fragment = fragment;
        registerFactory(RecyclerListAdapter.ItemHeader.class, new DietHeaderHolderFactory(this));
        registerFactory(DietDetailFragment.EdietDietEntity.class, new EdietDietHolderFactory(this));
        registerFactory(DietDetailFragment.UpgradeDietEntity.class, new UpgradeDietHolderFactory(this));
        registerFactory(DietDetailFragment.FreeChargeDietEntity.class, new FreeChargeDietHolderFactory(this));
        registerFactory(DietDetailFragment.AlreadyPayDietEntity.class, new AlreadyPayDietHolderFactory(this));
    }

    @Override
    public Object getItem(int position) {
        // Positions below the header count index headers; later positions are shifted past them.
        // Example: with 2 headers, position 5 reads dietItems index 3.
        return position < fragment.headerItems.size()
                ? fragment.headerItems.get(position)
                : fragment.dietItems.get(position - fragment.headerItems.size());
    }

    @Override
    public int getItemCount() {
        // The count is read from both fragment lists each time, so changes to either list show
        // after the adapter is notified.
        return fragment.headerItems.size() + fragment.dietItems.size();
    }
}
