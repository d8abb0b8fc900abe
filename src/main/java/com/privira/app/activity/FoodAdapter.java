package com.privira.app.activity;

import android.widget.SectionIndexer;

import com.privira.app.diet.entity.DietFood;
import com.privira.app.foundation.RecyclerListAdapter;

/**
 * Adapter over the chooser's items. It indexes sections by the first letter of each food's sort
 * letters.
 */
final class FoodAdapter extends RecyclerListAdapter implements SectionIndexer {
    final ChooseFoodActivity activity;

    FoodAdapter(ChooseFoodActivity activity) {
        this.activity = activity;
        this.registerFactory(DietFood.class, new FoodViewHolderFactory(this));
        this.registerFactory(ChooseFoodActivity.FoodTitle.class, new FoodTitleViewHolderFactory(this));
    }

    public final Object getItem(int paramInt) {
        return this.activity.parcelables.get(paramInt);
    }

    public final int getItemCount() {
        return this.activity.parcelables.size();
    }

    public final int getPositionForSection(int paramInt) {
        // search only the full list, which follows the recent foods and the title row
        int i = 1 + this.activity.recentFoods.size();
        int j = getItemCount();
        int k = i;
        while(k < j) {
            Object localObject = getItem(k);
            // The letter is compared in upper case against paramInt, which is a character code.
            if((localObject instanceof DietFood) && ((DietFood) localObject).getSortLetters().toUpperCase().charAt(0) == paramInt) {
                 return k;
            }
            k++;
        }
        return -1;
    }

    public final int getSectionForPosition(int paramInt) {
        Object localObject = getItem(paramInt);
        if ((localObject instanceof DietFood)) {
            // Returns the raw first character, which is not converted to upper case as
            // getPositionForSection does.
            return ((DietFood) localObject).getSortLetters().charAt(0);
        }
        return paramInt;
    }

    public final Object[] getSections() {
        return null;
    }
}
