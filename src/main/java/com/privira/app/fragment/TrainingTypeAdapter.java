/*
 * Adapts AlbumFragment's program list for its RecyclerView: one row per program map, then a single
 * add-motion tile. Rows are paired with factories by item class, HashMap for programs and
 * AddMotionItem for the tile.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RecyclerListAdapter;

import java.util.HashMap;

final class TrainingTypeAdapter extends RecyclerListAdapter {

    final AlbumFragment owner;
    /**
     * The add-motion tile after the programs, and its row type.
     */
    final Object addMotionItem = new AddMotionItem();
    final Class addMotionItemType = AddMotionItem.class;

    TrainingTypeAdapter(AlbumFragment fragment) {
        owner = fragment;
        registerFactory(HashMap.class, new TrainingTypeHolderFactory(this));
        registerFactory(addMotionItemType, new AddMotionHolderFactory(this));
    }

    @Override
    public Object getItem(int position) {
        // Any position at or past the program count returns the tile. For example, with 4
        // programs, position 4 is the add-motion tile.
        if (position >= owner.programs.size()) {
            return addMotionItem;
        } else {
            return owner.programs.get(position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the add-motion tile, so an empty program list still shows one item.
        return owner.programs.size() + 1;
    }

    static final class AddMotionItem {
    }
}
