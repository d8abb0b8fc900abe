/*
 * Adapts the chooser's parcelables list, which mixes title rows and foods, to the RecyclerView. It
 * also acts as a section indexer keyed by sort letter, so the letter index can jump to the first
 * matching food in the full list.
 */
package com.privira.app.activity;

import android.widget.SectionIndexer;

import com.privira.app.diet.entity.DietFood;
import com.privira.app.foundation.RecyclerListAdapter;

final class FoodAdapter extends RecyclerListAdapter implements SectionIndexer {
    final ChooseFoodActivity activity;

    FoodAdapter(ChooseFoodActivity activity) {
        this.activity = activity;
        this.registerFactory(DietFood.class, new FoodViewHolderFactory(this));
        this.registerFactory(ChooseFoodActivity.FoodTitle.class, new FoodTitleViewHolderFactory(this));
    }

    public final Object getItem(int position) {
        return this.activity.parcelables.get(position);
    }

    public final int getItemCount() {
        return this.activity.parcelables.size();
    }

    /**
     * sectionIndex is the letter's character code, for example 'B' (66) passed by
     * ChooseFoodSectionListener; -1 means no match.
     */
    public final int getPositionForSection(int sectionIndex) {
        // search only the full list, which follows the recent foods and the title row
        int i = 1 + this.activity.recentFoods.size();
        int j = getItemCount();
        int k = i;
        while(k < j) {
            Object item = getItem(k);
            // The letter is compared in upper case against sectionIndex, which is a character code.
            if((item instanceof DietFood) && ((DietFood) item).getSortLetters().toUpperCase().charAt(0) == sectionIndex) {
                 return k;
            }
            k++;
        }
        return -1;
    }

    public final int getSectionForPosition(int position) {
        Object item = getItem(position);
        // Foods report their sort letter's character code; title rows fall back to their own
        // position.
        if ((item instanceof DietFood)) {
            return ((DietFood) item).getSortLetters().charAt(0);
        }
        return position;
    }

    public final Object[] getSections() {
        // No section array is offered; lookups go through getPositionForSection instead.
        return null;
    }
}
