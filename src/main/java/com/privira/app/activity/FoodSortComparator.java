package com.privira.app.activity;

import com.privira.app.diet.entity.DietFood;

import java.util.Comparator;

/**
 * Alphabetical order by sort letters, with "#" entries placed last.
 */
final class FoodSortComparator implements Comparator {
    final ChooseFoodActivity activity;

    FoodSortComparator(ChooseFoodActivity activity) {
        this.activity = activity;
    }

    public final int compare(Object paramObject1, Object paramObject2) {
        DietFood localDietFood1 = (DietFood) paramObject1;
        DietFood localDietFood2 = (DietFood) paramObject2;
        int right;
        // If both entries are "#", they fall through to the letter comparison and compare as
        // equal.
        if (localDietFood2.getSortLetters().equals("#") && !localDietFood1.getSortLetters().equals("#")) {
            right = -1;
        } else if (localDietFood1.getSortLetters().equals("#") && !localDietFood2.getSortLetters().equals("#")) {
            right = 1;
        } else {
            right = localDietFood1.getSortLetters().compareTo(localDietFood2.getSortLetters());
        }
        return right;
    }
}
